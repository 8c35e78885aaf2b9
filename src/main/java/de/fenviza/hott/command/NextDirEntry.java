package de.fenviza.hott.command;

import de.fenviza.hott.frame.Reply;

/** Asks for the next entry of the current directory. */
public class NextDirEntry extends Command {
  public NextDirEntry() {
    super(3, 5);
  }

  @Override
  public Reply createReply() {
    return new DirEntryReply();
  }
}
