package de.fenviza.hott.a.a;

/** Command: transmitter info, answered by l. */
public class k extends a {
  public k() {
    super(1, 1);
  }

  @Override
  public de.fenviza.hott.frame.Reply d() {
    return new l();
  }
}
