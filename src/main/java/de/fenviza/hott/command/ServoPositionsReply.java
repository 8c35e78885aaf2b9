package de.fenviza.hott.command;

import de.fenviza.hott.frame.FrameReader;
import de.fenviza.hott.frame.Reply;

import java.io.IOException;

/** Reply holding the servo positions, one signed 16-bit value a channel. */
public class ServoPositionsReply extends Reply {
  public int[] getPositions() throws IOException {
    FrameReader data = new FrameReader(getData());
    int[] positions = new int[getLength() / 2];
    for (int channel = 0; channel < positions.length; channel++)
      positions[channel] = (short) data.readUnsignedShort();
    return positions;
  }
}
