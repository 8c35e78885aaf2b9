package de.fenviza.hott.a.d;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reader of little-endian frame values that keeps the CRC of all bytes read; a() gives it. */
public class d {
  private final InputStream in;
  private int crc;

  public d(InputStream in) {
    this.in = in;
  }

  public d(byte[] data) {
    this(new ByteArrayInputStream(data));
  }

  /** CRC-16/XMODEM of crc updated by one byte. */
  public static int a(int crc, int b) {
    crc ^= (b & 0xFF) << 8;
    for (int i = 0; i < 8; i++)
      crc = (crc & 0x8000) != 0 ? crc << 1 ^ 0x1021 : crc << 1;
    return crc & 0xFFFF;
  }

  public int a() {
    return crc;
  }

  /** Reads an unsigned byte. */
  public int e() throws IOException {
    int b = in.read();
    if (b < 0)
      throw new EOFException();
    crc = a(crc, b);
    return b;
  }

  public byte d() throws IOException {
    return (byte) e();
  }

  /** Reads an unsigned 16-bit value. */
  public int g() throws IOException {
    return e() | e() << 8;
  }

  /** Skips the 16-bit placeholder. */
  public void h() throws IOException {
    g();
  }

  /** Reads an unsigned 32-bit value. */
  public long f() throws IOException {
    return g() | (long) g() << 16;
  }

  public void a(byte[] data) throws IOException {
    for (int i = 0; i < data.length; i++)
      data[i] = d();
  }
}
