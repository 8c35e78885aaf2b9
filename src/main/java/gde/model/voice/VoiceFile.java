package gde.model.voice;

import gde.model.enums.TransmitterType;

import java.util.Map;

/** A voice file's transmitter type and its voices in order: name to sound samples. */
public final class VoiceFile {
  private final TransmitterType transmitterType;
  private final Map<String, byte[]> voices;

  public VoiceFile(TransmitterType transmitterType, Map<String, byte[]> voices) {
    this.transmitterType = transmitterType;
    this.voices = voices;
  }

  public TransmitterType getTransmitterType() {
    return transmitterType;
  }

  public Map<String, byte[]> getVoices() {
    return voices;
  }
}
