package de.fenviza.hott.command;

import gde.model.serial.FileMode;

/** Opens a file; the mode's ordinal goes first. */
public class OpenFile extends Command {
  public OpenFile(String path, FileMode mode) {
    super(3, 6, toBytes((char) mode.ordinal() + path));
  }
}
