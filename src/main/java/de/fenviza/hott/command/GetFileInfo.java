/*
 * Command type 3, subtype 4 that sends a path; its answer is read into a FileInfoReply.
 */
package de.fenviza.hott.command;

import de.fenviza.hott.frame.Reply;

public class GetFileInfo extends Command {
  public GetFileInfo(String path) {
    super(3, 4, toBytes(path));
  }

  @Override
  public Reply createReply() {
    return new FileInfoReply();
  }
}
