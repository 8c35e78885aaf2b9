package de.fenviza.hott.a.a;

import gde.model.serial.FileType;

import java.nio.charset.StandardCharsets;

/** Reply holding an SD card entry: b() type, c() attribute, d() name; empty after the last entry. */
public class j extends de.fenviza.hott.a.d.a {
  public FileType b() {
    return FileType.values()[h()[0]];
  }

  public char c() {
    return (char) h()[1];
  }

  public String d() {
    return new String(h(), 6, i() - 6, StandardCharsets.ISO_8859_1);
  }
}
