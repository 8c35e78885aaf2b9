package de.fenviza.hott.a.a;

import java.nio.charset.StandardCharsets;

/** Command to the transmitter: e() type, c() subtype, a() data; d() makes the reply to read into. */
public abstract class a {
  private final int type, subtype;
  private final byte[] data;

  protected a(int type, int subtype, byte[] data) {
    this.type = type;
    this.subtype = subtype;
    this.data = data;
  }

  protected a(int type, int subtype) {
    this(type, subtype, new byte[0]);
  }

  /** @return the text as ISO-8859-1 bytes */
  static byte[] a(String text) {
    return text.getBytes(StandardCharsets.ISO_8859_1);
  }

  public int e() {
    return type;
  }

  public int c() {
    return subtype;
  }

  public byte[] a() {
    return data;
  }

  /** @return the data length */
  public int b() {
    return data.length;
  }

  public de.fenviza.hott.frame.Reply d() {
    return new de.fenviza.hott.frame.Reply();
  }
}
