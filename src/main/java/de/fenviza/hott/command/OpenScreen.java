/*
 * Command of type 4, subtype 1 with no data, first of the screen group.
 */
package de.fenviza.hott.command;

public class OpenScreen extends Command {
  public OpenScreen() {
    super(4, 1);
  }
}
