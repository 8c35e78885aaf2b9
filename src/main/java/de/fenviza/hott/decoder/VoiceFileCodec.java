/*
 * Converts between .vdf bytes and a VoiceFile, and checks a VoiceFile against its transmitter's
 * limits. All numbers are little-endian: header bytes 0-3 hold the product code and bytes 4-5 the
 * voice count. Each index entry is a 28-byte NUL-padded name followed by a 4-byte sample length,
 * and the samples follow in index order.
 */
package de.fenviza.hott.decoder;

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
public class VoiceFileCodec {
  public static VoiceFile decode(File file) throws IOException {
    ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
    TransmitterType type = TransmitterType.forProductCode(in.getInt(0));
    int count = in.getShort(4) & 0xFFFF;
    Map<String, byte[]> voices = new LinkedHashMap<>();
    // Samples start right after the index; for 3 voices that is 32 + 96 = 128.
    in.position(32 + 32 * count);
    for (int i = 0; i < count; i++) {
      // Entry i's length sits after its 28-byte name, at 32 + 32*i + 28 = 60 + 32*i.
      byte[] samples = new byte[in.getInt(60 + 32 * i)];
      in.get(samples);
      // Trailing NULs are stripped; a repeated name replaces the earlier samples but keeps its
      // first place in the map.
      voices.put(new String(in.array(), 32 + 32 * i, 28, StandardCharsets.ISO_8859_1).replaceAll("\0+$", ""), samples);
    }
    return new VoiceFile(type, voices);
  }

  public static byte[] encode(VoiceFile vdf) {
    Map<String, byte[]> voices = vdf.getVoices();
    int size = 32 + 32 * voices.size();
    for (byte[] samples : voices.values())
      size += samples.length;
    ByteBuffer out = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    // Header bytes 6-31 stay zero, and position(32) moves to the first index entry.
    out.putInt(vdf.getTransmitterType().getProductCode()).putShort((short) voices.size()).position(32);
    // copyOf pads a shorter name with zero bytes to exactly 28 and cuts a longer one.
    for (Map.Entry<String, byte[]> voice : voices.entrySet())
      out.put(Arrays.copyOf(voice.getKey().getBytes(StandardCharsets.ISO_8859_1), 28)).putInt(voice.getValue().length);
    for (byte[] samples : voices.values())
      out.put(samples);
    return out.array();
  }

  public static int getVoiceTableSize(VoiceFile vdf) {
    return vdf.getTransmitterType().getVoiceTableSize();
  }

  public static int getVoiceDataSize(VoiceFile vdf) {
    return vdf.getTransmitterType().getVoiceDataSize();
  }

  /** Throws when the voices, their samples or a name do not fit the transmitter. */
  public static void verify(VoiceFile vdf) throws HoTTException {
    Map<String, byte[]> voices = vdf.getVoices();
    // The usable table is the size less the 32-byte header, at 32 bytes an entry; for MX_12 that
    // is (3232 - 32) / 32 = 100 voices.
    if (voices.size() > (getVoiceTableSize(vdf) - 32) / 32)
      throw new HoTTException("VoiceFile.TooManyVoices", voices.size());
    int size = 0;
    for (Map.Entry<String, byte[]> voice : voices.entrySet()) {
      if (voice.getKey().getBytes(StandardCharsets.ISO_8859_1).length > 28)
        throw new HoTTException("VoiceFile.NameTooLong", voice.getKey());
      size += voice.getValue().length;
    }
    // The sample total must fit the data size: on MX_12, 64 × 4096 = 262144 passes and 64 × 4097
    // fails.
    if (size > getVoiceDataSize(vdf))
      throw new HoTTException("VoiceFile.TooMuchData", size);
  }
}
