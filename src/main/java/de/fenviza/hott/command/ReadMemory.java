/*
 * Command type 2, subtype 1 with six little-endian data bytes: the four-byte address, then the
 * size cut to two bytes.
 */
package de.fenviza.hott.command;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ReadMemory extends Command {
  public ReadMemory(int address, int size) {
    super(2, 1, ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).putInt(address).putShort((short) size).array());
  }
}
