package gde.model.serial;

/** The code the transmitter answers a command with. */
public enum ResponseCode {
  ACK(0x06), NAK(0x15), BUSY(0x11);

  private final int id;

  ResponseCode(int id) {
    this.id = id;
  }

  /** @return the code with this id, or null for an unknown id */
  public static ResponseCode forId(byte id) {
    for (ResponseCode code : values())
      if (code.id == id)
        return code;
    return null;
  }
}
