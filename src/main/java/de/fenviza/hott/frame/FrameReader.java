/*
 * Reads little-endian unsigned values a byte at a time from a stream or array. Each byte also
 * updates a running CRC-16, so getCrc covers every byte read since construction. Running out of
 * input throws EOFException.
 */
package de.fenviza.hott.frame;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reader of little-endian frame values that keeps the CRC of all bytes read. */
public class FrameReader {
  private final InputStream in;
  private int crc;

  public FrameReader(InputStream in) {
    this.in = in;
  }

  public FrameReader(byte[] data) {
    this(new ByteArrayInputStream(data));
  }

  /** CRC-16/XMODEM of crc updated by one byte. */
  public static int updateCrc(int crc, int b) {
    crc ^= (b & 0xFF) << 8;
    for (int i = 0; i < 8; i++)
      crc = (crc & 0x8000) != 0 ? crc << 1 ^ 0x1021 : crc << 1;
    return crc & 0xFFFF;
  }

  public int getCrc() {
    return crc;
  }

  public int readUnsignedByte() throws IOException {
    int b = in.read();
    if (b < 0)
      throw new EOFException();
    crc = updateCrc(crc, b);
    return b;
  }

  public byte readByte() throws IOException {
    return (byte) readUnsignedByte();
  }

  public int readUnsignedShort() throws IOException {
    // The left operand is evaluated first, so bytes 0x34, 0x12 give 0x1234.
    return readUnsignedByte() | readUnsignedByte() << 8;
  }

  public long readUnsignedInt() throws IOException {
    // The cast comes before the shift, so a set bit 31 does not make the result negative.
    return readUnsignedShort() | (long) readUnsignedShort() << 16;
  }

  public void readFully(byte[] data) throws IOException {
    for (int i = 0; i < data.length; i++)
      data[i] = readByte();
  }
}
