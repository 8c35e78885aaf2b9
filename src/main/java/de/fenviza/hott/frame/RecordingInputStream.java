/*
 * Wraps a stream and copies every byte a read returns into an in-memory buffer; getRecorded
 * returns a copy of that buffer.
 */
package de.fenviza.hott.frame;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Input stream wrapper that records every byte read, for debug dumps. */
public class RecordingInputStream extends FilterInputStream {
  private final ByteArrayOutputStream read = new ByteArrayOutputStream();

  public RecordingInputStream(InputStream in) {
    super(in);
  }

  @Override
  public int read() throws IOException {
    int b = super.read();
    // End of stream (-1) records nothing.
    if (b >= 0)
      read.write(b);
    return b;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int n = super.read(b, off, len);
    // Only the n bytes actually read are copied; a result of -1 or 0 adds nothing.
    if (n > 0)
      read.write(b, off, n);
    return n;
  }

  public byte[] getRecorded() {
    return read.toByteArray();
  }
}
