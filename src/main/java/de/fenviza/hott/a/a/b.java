package de.fenviza.hott.a.a;

/** Command: change directory. */
public class b extends a {
  public b(String path) {
    super(3, 1, a(path));
  }
}
