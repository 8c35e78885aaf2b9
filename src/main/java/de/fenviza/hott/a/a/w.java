package de.fenviza.hott.a.a;

/** Command: write a screen line; the line number goes first. */
public class w extends a {
  public w(int line, String text) {
    super(4, 3, a((char) line + text));
  }
}
