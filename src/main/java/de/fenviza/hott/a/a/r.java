package de.fenviza.hott.a.a;

/** Command: servo positions, answered by s. */
public class r extends a {
  public r() {
    super(1, 2);
  }

  @Override
  public de.fenviza.hott.frame.Reply d() {
    return new s();
  }
}
