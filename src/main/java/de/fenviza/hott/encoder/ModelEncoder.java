package de.fenviza.hott.encoder;

import gde.model.BaseModel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Encodes models as .mdl files. */
public class ModelEncoder {
  /** Writes the model's image as letter + name + ".mdl" into dir. */
  public static File encode(BaseModel model, File dir) throws IOException {
    File file = new File(dir, model.getModelType().getLetter() + model.getModelName() + ".mdl");
    Files.write(file.toPath(), model.getData());
    return file;
  }
}
