package de.fenviza.hott.command;

/** Writes a chunk to the open file. */
public class WriteFileChunk extends Command {
  public WriteFileChunk(byte[] data) {
    super(3, 8, data);
  }
}
