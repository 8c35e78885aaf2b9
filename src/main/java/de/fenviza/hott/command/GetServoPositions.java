/*
 * Command type 1, subtype 2 with no data; its answer is read into a ServoPositionsReply.
 */
package de.fenviza.hott.command;

import de.fenviza.hott.frame.Reply;

public class GetServoPositions extends Command {
  public GetServoPositions() {
    super(1, 2);
  }

  @Override
  public Reply createReply() {
    return new ServoPositionsReply();
  }
}
