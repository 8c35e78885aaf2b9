package de.fenviza.hott.command;

/** Writes a screen line; the line number goes first. */
public class WriteScreenLine extends Command {
  public WriteScreenLine(int line, String text) {
    super(4, 3, toBytes((char) line + text));
  }
}
