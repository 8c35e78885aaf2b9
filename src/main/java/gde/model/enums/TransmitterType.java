/*
 * Lists the known transmitters. Each has a product code, a number of model memories, and a voice
 * table size and voice data size in bytes. forProductCode maps an image's or voice file's code to
 * its type and throws HoTTException for any code not listed.
 */
package gde.model.enums;

import gde.model.HoTTException;

/** A transmitter model, known by the product code in its memory. */
public enum TransmitterType {
  /**
   * MX_12's voice table holds (3232 - 32) / 32 = 100 voice entries.
   */
  MX_12(33112, 10, 3232, 262144), MX_16(33116, 20, 3232, 262144), MX_20(33124, 24, 6432, 524288),
  MC_32(33032, 30, 6432, 1048576);

  private final int productCode, modelCount, voiceTableSize, voiceDataSize;

  TransmitterType(int productCode, int modelCount, int voiceTableSize, int voiceDataSize) {
    this.productCode = productCode;
    this.modelCount = modelCount;
    this.voiceTableSize = voiceTableSize;
    this.voiceDataSize = voiceDataSize;
  }

  public int getProductCode() {
    return productCode;
  }

  public int getModelCount() {
    return modelCount;
  }

  public int getVoiceTableSize() {
    return voiceTableSize;
  }

  public int getVoiceDataSize() {
    return voiceDataSize;
  }

  public static TransmitterType forProductCode(int code) throws HoTTException {
    for (TransmitterType type : values())
      if (type.productCode == code)
        return type;
    throw new HoTTException("TransmitterType.UnknownProductCode", code);
  }
}
