package de.fenviza.hott.a.a;

import gde.model.enums.TransmitterType;

import java.io.IOException;

/**
 * Reply to transmitter info: e() type, b() stick mode, c() country code, g() contrast, d() voice
 * volume, f() beep volume.
 */
public class l extends de.fenviza.hott.a.d.a {
  public TransmitterType e() throws IOException {
    return TransmitterType.forProductCode((int) new de.fenviza.hott.a.d.d(h()).f());
  }

  public int b() {
    return h()[4] & 0xFF;
  }

  public int c() {
    return h()[5] & 0xFF;
  }

  public int g() {
    return h()[6] & 0xFF;
  }

  public int d() {
    return h()[7] & 0xFF;
  }

  public int f() {
    return h()[8] & 0xFF;
  }
}
