/*
 * Command type 1, subtype 1 with no data; its answer is read into a TxInfoReply.
 */
package de.fenviza.hott.command;

import de.fenviza.hott.frame.Reply;

public class GetTxInfo extends Command {
  public GetTxInfo() {
    super(1, 1);
  }

  @Override
  public Reply createReply() {
    return new TxInfoReply();
  }
}
