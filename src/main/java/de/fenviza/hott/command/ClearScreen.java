/*
 * Command of type 4, subtype 2 with no data, in OpenScreen's group.
 */
package de.fenviza.hott.command;

public class ClearScreen extends Command {
  public ClearScreen() {
    super(4, 2);
  }
}
