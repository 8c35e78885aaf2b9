package de.fenviza.hott.a.a;

import gde.model.enums.TransmitterType;

import java.io.IOException;

/**
 * Reply to transmitter info: e() type, b() stick mode, c() country code, g() contrast, d() voice
 * volume, f() beep volume.
 */
public class l extends de.fenviza.hott.frame.Reply {
  public TransmitterType e() throws IOException {
    return TransmitterType.forProductCode((int) new de.fenviza.hott.frame.FrameReader(getData()).readUnsignedInt());
  }

  public int b() {
    return getData()[4] & 0xFF;
  }

  public int c() {
    return getData()[5] & 0xFF;
  }

  public int g() {
    return getData()[6] & 0xFF;
  }

  public int d() {
    return getData()[7] & 0xFF;
  }

  public int f() {
    return getData()[8] & 0xFF;
  }
}
