package de.fenviza.hott.a.a;

/** Command: read a model memory's image. */
public class n extends a {
  public n(int modelNumber) {
    super(2, 2, new byte[] { (byte) modelNumber });
  }
}
