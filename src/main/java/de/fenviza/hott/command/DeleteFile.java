/*
 * Command type 3, subtype 3, whose data is the path in ISO-8859-1.
 */
package de.fenviza.hott.command;

public class DeleteFile extends Command {
  public DeleteFile(String path) {
    super(3, 3, toBytes(path));
  }
}
