package de.fenviza.hott.a.a;

import java.io.IOException;

/** Reply to file info: the entry of j and its size e(). */
public class h extends j {
  public int e() throws IOException {
    de.fenviza.hott.frame.FrameReader data = new de.fenviza.hott.frame.FrameReader(getData());
    data.readUnsignedShort();
    return (int) data.readUnsignedInt();
  }
}
