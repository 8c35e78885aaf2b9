package de.fenviza.hott.a.a;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Command: read memory. */
public class o extends a {
  public o(int address, int size) {
    super(2, 1, ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).putInt(address).putShort((short) size).array());
  }
}
