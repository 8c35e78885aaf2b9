package de.fenviza.hott.a.a;

/** Command: close screen. */
public class d extends a {
  public d() {
    super(4, 4);
  }
}
