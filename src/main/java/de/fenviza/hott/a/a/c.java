package de.fenviza.hott.a.a;

/** Command: open screen. */
public class c extends a {
  public c() {
    super(4, 1);
  }
}
