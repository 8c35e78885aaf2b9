package de.fenviza.hott.a.a;

/** Command: write a chunk to the open file. */
public class v extends a {
  public v(byte[] data) {
    super(3, 8, data);
  }
}
