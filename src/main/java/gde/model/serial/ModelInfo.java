/*
 * Describes one model memory by its zero-based index in the model table, its type, its name and
 * its transmitter type. ModelProvider reads the type from the entry's letter, which gives null
 * when no ModelType matches. It also strips trailing NULs from the 16-byte name field.
 */
package gde.model.serial;

import gde.model.enums.ModelType;
import gde.model.enums.TransmitterType;

/** One model memory of a transmitter; a free one has no type and an empty name. */
public final class ModelInfo {
  private final int modelNumber;
  private final ModelType modelType;
  private final String modelName;
  private final TransmitterType transmitterType;

  public ModelInfo(int modelNumber, ModelType modelType, String modelName, TransmitterType transmitterType) {
    this.modelNumber = modelNumber;
    this.modelType = modelType;
    this.modelName = modelName;
    this.transmitterType = transmitterType;
  }

  public int getModelNumber() {
    return modelNumber;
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
}
