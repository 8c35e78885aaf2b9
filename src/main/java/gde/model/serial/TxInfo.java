/*
 * Gathers what the port reports about a transmitter. It holds the RF ID as an unsigned 32-bit
 * value in a long, the type, five settings values, the name of the model in use and one name per
 * model memory. In the tests, a stub with 20 memories yields 20 names, with an empty name for each
 * free memory. Setting memory byte 0x0C to 2 makes the model in use HELI.
 */
package gde.model.serial;

import gde.model.enums.TransmitterType;

/** A transmitter's RF ID, type, settings and model names. */
public final class TxInfo {
  private final long rfId;
  private final TransmitterType transmitterType;
  private final int stickMode, countryCode, contrast, voiceVolume, beepVolume;
  private final String modelName;
  private final String[] modelNames;

  public TxInfo(long rfId, TransmitterType transmitterType, int stickMode, int countryCode, int contrast,
      int voiceVolume, int beepVolume, String modelName, String[] modelNames) {
    this.rfId = rfId;
    this.transmitterType = transmitterType;
    this.stickMode = stickMode;
    this.countryCode = countryCode;
    this.contrast = contrast;
    this.voiceVolume = voiceVolume;
    this.beepVolume = beepVolume;
    this.modelName = modelName;
    this.modelNames = modelNames;
  }

  public long getRfId() {
    return rfId;
  }

  public TransmitterType getTransmitterType() {
    return transmitterType;
  }

  public int getStickMode() {
    return stickMode;
  }

  public int getCountryCode() {
    return countryCode;
  }

  public int getContrast() {
    return contrast;
  }

  public int getVoiceVolume() {
    return voiceVolume;
  }

  public int getBeepVolume() {
    return beepVolume;
  }

  /** @return the name of the model in use */
  public String getModelName() {
    return modelName;
  }

  public String[] getModelNames() {
    // Returns the stored array itself, so changes made by a caller show through.
    return modelNames;
  }
}
