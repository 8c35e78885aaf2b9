package de.fenviza.hott.a.a;

/** Command: file info, answered by h. */
public class g extends a {
  public g(String path) {
    super(3, 4, a(path));
  }

  @Override
  public de.fenviza.hott.frame.Reply d() {
    return new h();
  }
}
