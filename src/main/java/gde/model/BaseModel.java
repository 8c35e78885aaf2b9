/*
 * Holds a decoded model: its type, name and transmitter type, and the image bytes exactly as
 * passed in. ModelEncoder writes these bytes unchanged, and the tests compare them directly with
 * the source image.
 */
package gde.model;

import gde.model.enums.ModelType;
import gde.model.enums.TransmitterType;

/** A model decoded from a transmitter image; its data is the whole image. */
public class BaseModel {
  private final ModelType modelType;
  private final String modelName;
  private final TransmitterType transmitterType;
  private final byte[] data;

  public BaseModel(ModelType modelType, String modelName, TransmitterType transmitterType, byte[] data) {
    this.modelType = modelType;
    this.modelName = modelName;
    this.transmitterType = transmitterType;
    this.data = data;
  }

  public ModelType getModelType() {
    return modelType;
  }

  public String getModelName() {
    return modelName;
  }

  public TransmitterType getTransmitterType() {
    return transmitterType;
  }

  public byte[] getData() {
    return data;
  }
}
