/*
 * Command of type 3, subtype 9 with no data, among the file commands.
 */
package de.fenviza.hott.command;

public class CloseFile extends Command {
  public CloseFile() {
    super(3, 9);
  }
}
