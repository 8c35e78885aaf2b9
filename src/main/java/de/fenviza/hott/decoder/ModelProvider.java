package de.fenviza.hott.decoder;

import de.fenviza.hott.HoTTSerialPort;
import de.fenviza.hott.frame.FrameReader;

import gde.model.BaseModel;
import gde.model.enums.ModelType;
import gde.model.enums.TransmitterType;
import gde.model.serial.ModelInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads models and settings from the memory of a transmitter of one type, and decodes models. */
public class ModelProvider {
  private final TransmitterType type;

  private ModelProvider(TransmitterType type) {
    this.type = type;
  }

  public static ModelProvider of(HoTTSerialPort port) throws IOException {
    return of(port.getTransmitterType());
  }

  public static ModelProvider of(TransmitterType type) {
    return new ModelProvider(type);
  }

  public static long readRfId(HoTTSerialPort port) throws IOException {
    return new FrameReader(port.readMemoryBlock(0, 4)).readUnsignedInt();
  }

  /** @return the model table, free memories too */
  public ModelInfo[] readModelInfos(HoTTSerialPort port) throws IOException {
    ModelInfo[] infos = new ModelInfo[type.getModelCount()];
    byte[] table = port.readMemoryBlock(0x100, 17 * infos.length);
    for (int i = 0; i < infos.length; i++) {
      String name = new String(table, 17 * i + 1, 16, StandardCharsets.ISO_8859_1).replaceAll("\0+$", "");
      infos[i] = new ModelInfo(i, ModelType.forLetter((char) table[17 * i]), name, type);
    }
    return infos;
  }

  public String[] readModelNames(HoTTSerialPort port) throws IOException {
    ModelInfo[] infos = readModelInfos(port);
    String[] names = new String[infos.length];
    for (int i = 0; i < infos.length; i++)
      names[i] = infos[i].getModelName();
    return names;
  }

  public String readCurrentModelName(HoTTSerialPort port) throws IOException {
    return readModelInfos(port)[port.readMemoryBlock(0x0C, 1)[0]].getModelName();
  }

  /** @return the image of the model memory, read from memory */
  public byte[] readModelData(HoTTSerialPort port, int channel) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    port.readMemory(0x1000 + channel * 0x400, 0x400, out);
    return out.toByteArray();
  }

  /** @return the image of the model memory, read as model data */
  public byte[] readModelData(HoTTSerialPort port, ModelInfo info) throws IOException {
    return port.readModelData(info.getModelNumber());
  }

  /** Decodes an image; its transmitter type comes from its first four bytes. */
  public static BaseModel decode(ModelType type, String name, InputStream stream) throws IOException {
    byte[] data = stream.readAllBytes();
    return new BaseModel(type, name, TransmitterType.forProductCode((int) new FrameReader(data).readUnsignedInt()), data);
  }

  /** Decodes a model memory with the type and name of its model table entry. */
  public static BaseModel decode(HoTTSerialPort port, int memory) throws IOException {
    ModelInfo info = port.getModelInfo(memory);
    return decode(info.getModelType(), info.getModelName(), new ByteArrayInputStream(port.getModelData(info)));
  }

  /** Decodes a .mdl file named by type letter and model name. */
  public static BaseModel decode(File file) throws IOException {
    String name = file.getName();
    try (InputStream in = new FileInputStream(file)) {
      return decode(ModelType.forLetter(name.charAt(0)), name.substring(1, name.length() - 4), in);
    }
  }
}
