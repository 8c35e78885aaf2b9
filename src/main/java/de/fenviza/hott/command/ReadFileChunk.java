package de.fenviza.hott.command;

/** Reads the next chunk of the open file. */
public class ReadFileChunk extends Command {
  public ReadFileChunk(int length) {
    super(3, 7, new byte[] { (byte) length, (byte) (length >> 8) });
  }
}
