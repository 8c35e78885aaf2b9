package gde.model;

import java.io.IOException;
import java.util.Arrays;

/** An error of the HoTT library; the message names its message key and the key's arguments. */
public class HoTTException extends IOException {
  public HoTTException(String key, Object... args) {
    super(args.length == 0 ? key : key + " " + Arrays.toString(args));
  }

  public HoTTException(Throwable cause) {
    super(cause);
  }
}
