package de.fenviza.hott.a.a;

import java.io.IOException;

/** Reply holding the servo positions, one signed 16-bit value a channel. */
public class s extends de.fenviza.hott.a.d.a {
  public int[] b() throws IOException {
    de.fenviza.hott.a.d.d data = new de.fenviza.hott.a.d.d(h());
    int[] positions = new int[i() / 2];
    for (int channel = 0; channel < positions.length; channel++)
      positions[channel] = (short) data.g();
    return positions;
  }
}
