package de.fenviza.hott.a.d;

import java.io.ByteArrayOutputStream;

/** Writer of a request frame's little-endian values; a() gives the CRC of all bytes written. */
public class e extends ByteArrayOutputStream {
  /** Writes a byte. */
  public void c(int b) {
    write(b);
  }

  /** Writes the 16-bit placeholder. */
  public void d() {
    d(0);
  }

  /** Writes a 16-bit value. */
  public void d(int v) {
    write(v);
    write(v >> 8);
  }

  public void a(byte[] data) {
    write(data, 0, data.length);
  }

  public int a() {
    int crc = 0;
    for (int i = 0; i < count; i++)
      crc = d.a(crc, buf[i]);
    return crc;
  }

  public byte[] b() {
    return toByteArray();
  }
}
