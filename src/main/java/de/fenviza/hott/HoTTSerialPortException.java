package de.fenviza.hott;

import gde.model.HoTTException;
import gde.model.serial.ResponseCode;

/** A failed serial transaction, retried by HoTTSerialPort; may carry the transmitter's response code. */
public class HoTTSerialPortException extends HoTTException {
  private ResponseCode responseCode;

  public HoTTSerialPortException(Throwable cause) {
    super(cause);
  }

  public HoTTSerialPortException(String key, Object... args) {
    super(key, args);
  }

  public HoTTSerialPortException(ResponseCode code) {
    super("HoTTSerialPort.ResponseCode", code);
    responseCode = code;
  }

  public ResponseCode getResponseCode() {
    return responseCode;
  }
}
