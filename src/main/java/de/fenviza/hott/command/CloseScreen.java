/*
 * Command of type 4, subtype 4 with no data, in OpenScreen's group.
 */
package de.fenviza.hott.command;

public class CloseScreen extends Command {
  public CloseScreen() {
    super(4, 4);
  }
}
