package de.fenviza.hott.a.a;

/** Command: delete file. */
public class f extends a {
  public f(String path) {
    super(3, 3, a(path));
  }
}
