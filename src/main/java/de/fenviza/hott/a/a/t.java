package de.fenviza.hott.a.a;

import gde.model.serial.FileMode;

/** Command: open file; the mode's ordinal goes first. */
public class t extends a {
  public t(String path, FileMode mode) {
    super(3, 6, a((char) mode.ordinal() + path));
  }
}
