package de.fenviza.hott.command;

import de.fenviza.hott.frame.FrameReader;

import java.io.IOException;

/** Reply to file info: the entry and its size. */
public class FileInfoReply extends DirEntryReply {
  public int getSize() throws IOException {
    FrameReader data = new FrameReader(getData());
    data.readUnsignedShort();
    return (int) data.readUnsignedInt();
  }
}
