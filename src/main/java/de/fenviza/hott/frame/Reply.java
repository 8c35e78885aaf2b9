/*
 * Holds the fields of a reply frame, filled in through setters by the code that reads the frame;
 * commands pick the subclass through createReply. getLength widens the stored length field and
 * does not look at the data array; ServoPositionsReply and DirEntryReply size their parsing from
 * it.
 */
package de.fenviza.hott.frame;

import gde.model.serial.ResponseCode;

/** Reply to a command: its frame fields as read. */
public class Reply {
  private byte sequence, sequenceComplement, type;
  private short length;
  private ResponseCode responseCode;
  private byte[] data;

  public void setSequence(byte sequence) {
    this.sequence = sequence;
  }

  public void setSequenceComplement(byte sequenceComplement) {
    this.sequenceComplement = sequenceComplement;
  }

  public void setLength(short length) {
    this.length = length;
  }

  public void setType(byte type) {
    this.type = type;
  }

  public void setResponseCode(ResponseCode responseCode) {
    this.responseCode = responseCode;
  }

  public void setData(byte[] data) {
    this.data = data;
  }

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public byte[] getData() {
    return data;
  }

  public int getLength() {
    return length;
  }
}
