package gde.model.serial;

/** How a file on the SD card is opened; Create makes the file or empties it. */
public enum FileMode {
  Read, Create
}
