/*
 * Builds a stub transmitter with RF ID 0x1234ABCD, 20 model memories and a temp directory as its
 * SD card, and stores model GLIDER in memory 0. It then prints the transmitter info, creates
 * /MODELS, writes memory 0 there as a .mdl file and lists that directory.
 */
import de.fenviza.hott.HoTTDecoder;
import de.fenviza.hott.HoTTSerialPort;
import de.fenviza.hott.TransmitterStub;

import gde.model.serial.TxInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Opens a HoTTSerialPort on the stand-in transmitter and calls a few of its methods. */
public class Example {
  public static void main(String[] args) throws Exception {
    File sd = Files.createTempDirectory("sdcard").toFile();
    // Product code 33116 is MX_16 in TransmitterType.
    TransmitterStub tx = new TransmitterStub(0x1234ABCDL, 33116, 20, sd);
    tx.putModel(0, 'a', "GLIDER");
    try (HoTTSerialPort port = new HoTTSerialPort(tx)) {
      port.open();
      TxInfo info = port.getTxInfo();
      System.out.printf("%s, RF ID %X, model in use: %s%n", info.getTransmitterType(), info.getRfId(), info.getModelName());
      port.createDir("/MODELS");
      // The stub serves sd as its card, so a file written to sd/MODELS, here aGLIDER.mdl, shows up
      // in the listDir on the next lines.
      File file = HoTTDecoder.encodeFile(HoTTDecoder.decodeMemory(port, 0), new File(sd, "MODELS"));
      System.out.println("wrote " + file.getName() + ", " + file.length() + " bytes");
      System.out.println("/MODELS holds " + Arrays.toString(port.listDir("/MODELS")));
    }
  }
}
