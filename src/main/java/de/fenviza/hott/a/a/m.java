package de.fenviza.hott.a.a;

/** Command: read the next chunk of the open file. */
public class m extends a {
  public m(int length) {
    super(3, 7, new byte[] { (byte) length, (byte) (length >> 8) });
  }
}
