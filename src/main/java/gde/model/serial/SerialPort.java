package gde.model.serial;

import gde.model.HoTTException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A serial link to the transmitter, handed in by the caller. */
public interface SerialPort {
  void open() throws HoTTException;

  void close() throws IOException;

  boolean isOpen();

  InputStream getInputStream() throws HoTTException;

  OutputStream getOutputStream() throws HoTTException;
}
