package gde.util;

/** Debug default and hex dumps. */
public final class Util {
  public static final boolean DEBUG = false;

  /** @return the bytes as hex, 16 a line */
  public static String dumpData(byte[] data) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < data.length; i++)
      sb.append(String.format("%02X", data[i])).append(i % 16 == 15 || i == data.length - 1 ? "\n" : " ");
    return sb.toString();
  }
}
