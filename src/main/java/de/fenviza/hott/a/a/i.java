package de.fenviza.hott.a.a;

/** Command: next entry of the current directory, answered by j. */
public class i extends a {
  public i() {
    super(3, 5);
  }

  @Override
  public de.fenviza.hott.frame.Reply d() {
    return new j();
  }
}
