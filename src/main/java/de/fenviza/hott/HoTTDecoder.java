package de.fenviza.hott;

import de.fenviza.hott.decoder.ModelProvider;
import de.fenviza.hott.decoder.VoiceFileCodec;
import de.fenviza.hott.encoder.ModelEncoder;

import gde.model.BaseModel;
import gde.model.HoTTException;
import gde.model.enums.ModelType;
import gde.model.voice.VoiceFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Static entry points only. Each method hands its arguments straight to the delegate and adds no
 * checks, so any exception comes from there unchanged.
 */
public final class HoTTDecoder {
  /**
   * Decodes a HoTT model file and returns a model instance. If file is
   * corrupted the decoder may throw an exception or it may return a corrupted
   * model instance.
   * 
   * @param file
   *          a HoTT model file
   * @return a HoTT model instance
   * @throws IOException
   */
  public final static BaseModel decodeFile(File file) throws IOException {
    return ModelProvider.decode(file);
  }

  /**
   * Decodes a HoTT model from the memory of the transmitter connected to the
   * given port and returns a model instance.
   * 
   * @param sport
   *          the HoTT serial port to read from
   * @param memory
   *          memory to decode
   * @return a HoTT model instance
   * @throws IOException
   */
  public final static BaseModel decodeMemory(HoTTSerialPort sport, int memory) throws IOException {
    return ModelProvider.decode(sport, memory);
  }

  /**
   * Decodes a HoTT model stream and returns a model instance. If the stream is
   * corrupted the decoder may throw an exception or it may return a corrupted
   * model instance.
   * 
   * @param type
   *          a HoTT model type
   * @param modelName
   *          name of model that is decoded
   * @param stream
   *          a HoTT model stream
   * @return a HoTT model instance
   * @throws IOException
   */
  public final static BaseModel decodeStream(ModelType type, String modelName, InputStream stream)
      throws IOException {
    return ModelProvider.decode(type, modelName, stream);
  }

  /**
   * Decode a HoTT Voice/Varia Data File.
   * 
   * @param file
   *          a HoTT Voice/Varia Data File to decode
   * @return the decoded voice file
   * @throws IOException
   */
  public static VoiceFile decodeVDF(File file) throws IOException {
    return VoiceFileCodec.decode(file);
  }

  /**
   * Encode a HoTT model to a standard '.mdl' file.
   * 
   * @param model
   *          a HoTT model
   * @param dir
   *          a path where the encoder should place the model file.
   * @return the model File
   * @throws IOException
   */
  public static File encodeFile(BaseModel model, File dir) throws IOException {
    return ModelEncoder.encode(model, dir);
  }

  /**
   * Encode a HoTT Voice/Varia Data File and write it to the given file.
   * 
   * @param input
   *          the voice file to encode
   * @param output
   *          the file to write the encoded data to
   * @throws IOException
   */
  public static void encodeVDF(VoiceFile input, File output) throws IOException {
    // With no open options, Files.write creates the output file, or truncates an existing one,
    // before writing the encoded bytes.
    Files.write(output.toPath(), VoiceFileCodec.encode(input));
  }

  /**
   * Return maximum data size for VDF file in bytes
   * 
   * @return maximum data size in bytes
   */
  public static int getMaxDataSize(VoiceFile vdf) throws HoTTException {
    return VoiceFileCodec.getVoiceDataSize(vdf);
  }

  /**
   * Return maximum number of voices for VDF file.
   * 
   * @return maximum number of voices
   */
  public static int getMaxVoiceCount(VoiceFile vdf) throws HoTTException {
    // A fixed 32 is taken off, then the rest is divided by 32 with integer division. 3232 gives
    // (3232 - 32) / 32 = 100, and 3250 also gives 100 because the remainder is dropped. Values
    // from 1 to 31 give 0, and 0 gives -1.
    return (VoiceFileCodec.getVoiceTableSize(vdf) - 32) / 32;
  }

  /**
   * Validate a Varia Data File. Throws an exception if the check fails.
   * 
   * @param vdf
   *          Varia Data File to validate
   */
  public static void verityVDF(VoiceFile vdf) throws HoTTException {
    VoiceFileCodec.verify(vdf);
  }
}
