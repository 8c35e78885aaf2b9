package de.fenviza.hott.command;

import de.fenviza.hott.frame.Reply;

import gde.model.serial.FileType;

import java.nio.charset.StandardCharsets;

/** Reply holding an SD card entry; empty after the last entry. */
public class DirEntryReply extends Reply {
  public FileType getFileType() {
    return FileType.values()[getData()[0]];
  }

  public char getAttribute() {
    return (char) getData()[1];
  }

  public String getName() {
    return new String(getData(), 6, getLength() - 6, StandardCharsets.ISO_8859_1);
  }
}
