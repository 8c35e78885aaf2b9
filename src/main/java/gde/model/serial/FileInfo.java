/*
 * Value class for one SD card entry. In the tests, a 700-byte file /a.txt comes back with name
 * "a.txt", size 700, attribute 'A' and type File.
 */
package gde.model.serial;

/** An entry on the transmitter's SD card. */
public final class FileInfo {
  private final String path, name;
  private final int size;
  private final char attribute;
  private final FileType type;

  public FileInfo(String path, String name, int size, char attribute, FileType type) {
    this.path = path;
    this.name = name;
    this.size = size;
    this.attribute = attribute;
    this.type = type;
  }

  public String getPath() {
    return path;
  }

  public String getName() {
    return name;
  }

  public int getSize() {
    return size;
  }

  public char getAttribute() {
    return attribute;
  }

  public FileType getType() {
    return type;
  }
}
