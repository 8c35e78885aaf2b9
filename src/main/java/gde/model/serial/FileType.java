package gde.model.serial;

/** Kind of an SD card entry. */
public enum FileType {
  File, Dir
}
