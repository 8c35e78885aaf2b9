package de.fenviza.hott.a.a;

import gde.model.serial.FileType;

import java.nio.charset.StandardCharsets;

/** Reply holding an SD card entry: b() type, c() attribute, d() name; empty after the last entry. */
public class j extends de.fenviza.hott.frame.Reply {
  public FileType b() {
    return FileType.values()[getData()[0]];
  }

  public char c() {
    return (char) getData()[1];
  }

  public String d() {
    return new String(getData(), 6, getLength() - 6, StandardCharsets.ISO_8859_1);
  }
}
