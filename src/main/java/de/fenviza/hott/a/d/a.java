package de.fenviza.hott.a.d;

import gde.model.serial.ResponseCode;

/** Reply to a command: its frame fields as read; j() code, h() data, i() data length. */
public class a {
  private byte sequence, sequence2, type;
  private short length;
  private ResponseCode code;
  private byte[] data;

  public void a(byte sequence) {
    this.sequence = sequence;
  }

  public void b(byte sequence2) {
    this.sequence2 = sequence2;
  }

  public void a(short length) {
    this.length = length;
  }

  public void c(byte type) {
    this.type = type;
  }

  public void a(ResponseCode code) {
    this.code = code;
  }

  public void a(byte[] data) {
    this.data = data;
  }

  public ResponseCode j() {
    return code;
  }

  public byte[] h() {
    return data;
  }

  public int i() {
    return length;
  }
}
