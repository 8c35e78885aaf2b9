package de.fenviza.hott.a.a;

import java.io.IOException;

/** Reply holding the servo positions, one signed 16-bit value a channel. */
public class s extends de.fenviza.hott.frame.Reply {
  public int[] b() throws IOException {
    de.fenviza.hott.frame.FrameReader data = new de.fenviza.hott.frame.FrameReader(getData());
    int[] positions = new int[getLength() / 2];
    for (int channel = 0; channel < positions.length; channel++)
      positions[channel] = (short) data.readUnsignedShort();
    return positions;
  }
}
