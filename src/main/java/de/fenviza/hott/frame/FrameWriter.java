package de.fenviza.hott.frame;

import java.io.ByteArrayOutputStream;

/** Writer of a request frame's little-endian values. */
public class FrameWriter extends ByteArrayOutputStream {
  public void writeShort(int v) {
    write(v);
    write(v >> 8);
  }

  /** @return the CRC of all bytes written */
  public int getCrc() {
    int crc = 0;
    for (int i = 0; i < count; i++)
      crc = FrameReader.updateCrc(crc, buf[i]);
    return crc;
  }
}
