package de.fenviza.hott.a.a;

import java.io.IOException;

/** Reply to file info: the entry of j and its size e(). */
public class h extends j {
  public int e() throws IOException {
    de.fenviza.hott.a.d.d data = new de.fenviza.hott.a.d.d(h());
    data.g();
    return (int) data.f();
  }
}
