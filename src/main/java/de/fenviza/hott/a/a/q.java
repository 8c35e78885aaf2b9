package de.fenviza.hott.a.a;

/** Command: clear screen. */
public class q extends a {
  public q() {
    super(4, 2);
  }
}
