package de.fenviza.hott.a.b;

import gde.model.HoTTException;
import gde.model.enums.TransmitterType;
import gde.model.voice.VoiceFile;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Voice file (.vdf) codec: a 32-byte header, 32 bytes of index a voice, then the samples. */
public class p {
  /** Decodes a voice file. */
  public static VoiceFile a(File file) throws IOException {
    ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
    TransmitterType type = TransmitterType.forProductCode(in.getInt(0));
    int count = in.getShort(4) & 0xFFFF;
    Map<String, byte[]> voices = new LinkedHashMap<>();
    in.position(32 + 32 * count);
    for (int i = 0; i < count; i++) {
      byte[] samples = new byte[in.getInt(60 + 32 * i)];
      in.get(samples);
      voices.put(new String(in.array(), 32 + 32 * i, 28, StandardCharsets.ISO_8859_1).replaceAll("\0+$", ""), samples);
    }
    return new VoiceFile(type, voices);
  }

  /** Encodes a voice file. */
  public static byte[] a(VoiceFile vdf) {
    Map<String, byte[]> voices = vdf.getVoices();
    int size = 32 + 32 * voices.size();
    for (byte[] samples : voices.values())
      size += samples.length;
    ByteBuffer out = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    out.putInt(vdf.getTransmitterType().getProductCode()).putShort((short) voices.size()).position(32);
    for (Map.Entry<String, byte[]> voice : voices.entrySet())
      out.put(Arrays.copyOf(voice.getKey().getBytes(StandardCharsets.ISO_8859_1), 28)).putInt(voice.getValue().length);
    for (byte[] samples : voices.values())
      out.put(samples);
    return out.array();
  }

  /** @return the voice table bytes of its transmitter type */
  public static int b(VoiceFile vdf) {
    return vdf.getTransmitterType().getVoiceTableSize();
  }

  /** @return the voice data bytes of its transmitter type */
  public static int c(VoiceFile vdf) {
    return vdf.getTransmitterType().getVoiceDataSize();
  }

  /** Throws when the voices, their samples or a name do not fit the transmitter. */
  public static void d(VoiceFile vdf) throws HoTTException {
    Map<String, byte[]> voices = vdf.getVoices();
    if (voices.size() > (b(vdf) - 32) / 32)
      throw new HoTTException("VoiceFile.TooManyVoices", voices.size());
    int size = 0;
    for (Map.Entry<String, byte[]> voice : voices.entrySet()) {
      if (voice.getKey().getBytes(StandardCharsets.ISO_8859_1).length > 28)
        throw new HoTTException("VoiceFile.NameTooLong", voice.getKey());
      size += voice.getValue().length;
    }
    if (size > c(vdf))
      throw new HoTTException("VoiceFile.TooMuchData", size);
  }
}
