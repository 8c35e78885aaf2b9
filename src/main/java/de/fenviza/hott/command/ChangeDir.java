/*
 * Command type 3, subtype 1, whose data is the path in ISO-8859-1.
 */
package de.fenviza.hott.command;

public class ChangeDir extends Command {
  public ChangeDir(String path) {
    super(3, 1, toBytes(path));
  }
}
