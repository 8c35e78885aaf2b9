package de.fenviza.hott.command;

import de.fenviza.hott.frame.Reply;

import java.nio.charset.StandardCharsets;

/** Command to the transmitter: its type, subtype and data, and the reply to read its answer into. */
public abstract class Command {
  private final int type, subtype;
  private final byte[] data;

  protected Command(int type, int subtype, byte[] data) {
    this.type = type;
    this.subtype = subtype;
    this.data = data;
  }

  protected Command(int type, int subtype) {
    this(type, subtype, new byte[0]);
  }

  /** @return the text as ISO-8859-1 bytes */
  static byte[] toBytes(String text) {
    return text.getBytes(StandardCharsets.ISO_8859_1);
  }

  public int getType() {
    return type;
  }

  public int getSubtype() {
    return subtype;
  }

  public byte[] getData() {
    return data;
  }

  public int getLength() {
    return data.length;
  }

  public Reply createReply() {
    return new Reply();
  }
}
