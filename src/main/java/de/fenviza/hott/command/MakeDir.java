/*
 * Command type 2 subtype... no: command type 3, subtype 2, whose data is the path in ISO-8859-1.
 */
package de.fenviza.hott.command;

public class MakeDir extends Command {
  public MakeDir(String path) {
    super(3, 2, toBytes(path));
  }
}
