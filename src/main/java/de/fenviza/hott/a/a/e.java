package de.fenviza.hott.a.a;

/** Command: make directory. */
public class e extends a {
  public e(String path) {
    super(3, 2, a(path));
  }
}
