/*
 * Parses a transmitter info answer. Data bytes 0-3 are a little-endian product code, mapped to a
 * TransmitterType; forProductCode throws HoTTException for an unknown code. Bytes 4-8 are read as
 * unsigned bytes, one each for stick mode, country code, contrast, voice volume and beep volume.
 */
package de.fenviza.hott.command;

import de.fenviza.hott.frame.FrameReader;
import de.fenviza.hott.frame.Reply;

import gde.model.enums.TransmitterType;

import java.io.IOException;

public class TxInfoReply extends Reply {
  public TransmitterType getTransmitterType() throws IOException {
    return TransmitterType.forProductCode((int) new FrameReader(getData()).readUnsignedInt());
  }

  public int getStickMode() {
    return getData()[4] & 0xFF;
  }

  public int getCountryCode() {
    return getData()[5] & 0xFF;
  }

  public int getContrast() {
    return getData()[6] & 0xFF;
  }

  public int getVoiceVolume() {
    return getData()[7] & 0xFF;
  }

  public int getBeepVolume() {
    return getData()[8] & 0xFF;
  }
}
