/*
 * Tests HoTTDecoder's conversions using byte images built here and a TransmitterStub. It covers
 * decoding from a stream and from model memory, .mdl round trips for both model types and
 * rejection of unknown product codes. It also covers .vdf round trips that keep voice order, and
 * the MX_12 voice limits. Files go to a JUnit temporary directory.
 */
package de.fenviza.hott;

import static gde.model.enums.TransmitterType.MX_12;
import static org.junit.jupiter.api.Assertions.*;

import gde.model.BaseModel;
import gde.model.HoTTException;
import gde.model.enums.ModelType;
import gde.model.enums.TransmitterType;
import gde.model.voice.VoiceFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HoTTDecoderTest {
  @TempDir
  File dir;

  /**
   * Builds a 1 KiB image whose first four bytes are the little-endian product code, which decoding
   * reads to pick the transmitter type. Byte 4 is 42 and the rest is zero.
   */
  static byte[] image(int productCode) {
    byte[] image = new byte[0x400];
    ByteBuffer.wrap(image).order(ByteOrder.LITTLE_ENDIAN).putInt(productCode).put((byte) 42);
    return image;
  }

  /**
   * Builds an MX_12 voice file of count zero-filled voices, named V0, V1 and so on, each size
   * bytes long.
   */
  static VoiceFile voices(int count, int size) {
    Map<String, byte[]> voices = new LinkedHashMap<>();
    for (int i = 0; i < count; i++)
      voices.put("V" + i, new byte[size]);
    return new VoiceFile(MX_12, voices);
  }

  @Test
  void decodeStream() throws IOException {
    byte[] image = image(33124);
    BaseModel model = HoTTDecoder.decodeStream(ModelType.Winged, "GLIDER", new ByteArrayInputStream(image));
    assertEquals(List.of(ModelType.Winged, "GLIDER", TransmitterType.MX_20),
        List.of(model.getModelType(), model.getModelName(), model.getTransmitterType()));
    assertArrayEquals(image, model.getData());
  }

  @Test
  void decodeMemory() throws IOException {
    TransmitterStub tx = new TransmitterStub(1, 33032, 30, dir);
    tx.putModel(3, 'h', "HELI");
    BaseModel model = HoTTDecoder.decodeMemory(new HoTTSerialPort(tx), 3);
    assertEquals(List.of(ModelType.Helicopter, "HELI", TransmitterType.MC_32),
        List.of(model.getModelType(), model.getModelName(), model.getTransmitterType()));
    // Memory 3 starts at 0x1000 + 3 × 0x400 = 0x1C00, so its image is the 1 KiB up to 0x2000.
    assertArrayEquals(Arrays.copyOfRange(tx.memory, 0x1C00, 0x2000), model.getData());
  }

  @Test
  void encodeAndDecodeFile() throws IOException {
    for (ModelType type : ModelType.values()) {
      BaseModel model = new BaseModel(type, "M1", MX_12, image(33112));
      File file = HoTTDecoder.encodeFile(model, dir);
      assertEquals(type.getLetter() + "M1.mdl", file.getName());
      BaseModel back = HoTTDecoder.decodeFile(file);
      assertEquals(List.of(type, "M1", MX_12), List.of(back.getModelType(), back.getModelName(), back.getTransmitterType()));
      assertArrayEquals(model.getData(), back.getData());
    }
  }

  @Test
  void unknownProductCodeThrows() {
    // Product code 1 matches no TransmitterType, so decoding must throw.
    assertThrows(HoTTException.class,
        () -> HoTTDecoder.decodeStream(ModelType.Winged, "X", new ByteArrayInputStream(image(1))));
  }

  @Test
  void encodeAndDecodeVDF() throws IOException {
    Map<String, byte[]> voices = new LinkedHashMap<>();
    voices.put("ZETA", new byte[] { 1, 2, 3 });
    voices.put("ALPHA", new byte[] { 4 });
    // Names out of alphabetical order and an empty sample array check that both order and zero
    // lengths survive the round trip.
    voices.put("MID", new byte[0]);
    File file = new File(dir, "v.vdf");
    HoTTDecoder.encodeVDF(new VoiceFile(TransmitterType.MX_20, voices), file);
    VoiceFile back = HoTTDecoder.decodeVDF(file);
    assertEquals(TransmitterType.MX_20, back.getTransmitterType());
    assertEquals(List.copyOf(voices.keySet()), List.copyOf(back.getVoices().keySet()));
    for (String name : voices.keySet())
      assertArrayEquals(voices.get(name), back.getVoices().get(name));
  }

  @Test
  void limits() throws HoTTException {
    // 100 equals (3232 - 32) / 32 from MX_12's table size; 262144 is its data size.
    assertEquals(100, HoTTDecoder.getMaxVoiceCount(voices(0, 0)));
    assertEquals(262144, HoTTDecoder.getMaxDataSize(voices(0, 0)));
  }

  @Test
  void verifyVDF() throws HoTTException {
    HoTTDecoder.verityVDF(voices(100, 0));
    // 64 × 4096 = 262144 fills the MX_12 data size exactly and still passes.
    HoTTDecoder.verityVDF(voices(64, 4096));
    assertThrows(HoTTException.class, () -> HoTTDecoder.verityVDF(voices(101, 0)));
    assertThrows(HoTTException.class, () -> HoTTDecoder.verityVDF(voices(64, 4097)));
    // A 29-byte name is one byte longer than the 28-byte name field.
    assertThrows(HoTTException.class,
        () -> HoTTDecoder.verityVDF(new VoiceFile(MX_12, Map.of("X".repeat(29), new byte[0]))));
  }
}
