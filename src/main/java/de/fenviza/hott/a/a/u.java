package de.fenviza.hott.a.a;

/** Command: close file. */
public class u extends a {
  public u() {
    super(3, 9);
  }
}
