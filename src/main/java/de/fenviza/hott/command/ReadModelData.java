/*
 * Command type 2, subtype 2; its one data byte is the model number.
 */
package de.fenviza.hott.command;

public class ReadModelData extends Command {
  public ReadModelData(int modelNumber) {
    super(2, 2, new byte[] { (byte) modelNumber });
  }
}
