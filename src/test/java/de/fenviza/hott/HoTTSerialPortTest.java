/*
 * Exercises HoTTSerialPort against a TransmitterStub whose SD card is a JUnit temp directory, and
 * against canned ports that replay fixed bytes. setUp stores GLIDER in memory 0 and HELI in memory
 * 2, selects memory 2 and opens the port. Each test covers one area: retries and errors, debug
 * dumps, transmitter info, model memory, servo positions, the screen, or SD card files.
 */
package de.fenviza.hott;

import static gde.model.serial.ResponseCode.NAK;
import static org.junit.jupiter.api.Assertions.*;

import gde.model.HoTTException;
import gde.model.enums.ModelType;
import gde.model.enums.TransmitterType;
import gde.model.serial.FileInfo;
import gde.model.serial.FileMode;
import gde.model.serial.FileType;
import gde.model.serial.ModelInfo;
import gde.model.serial.ResponseCode;
import gde.model.serial.SerialPort;
import gde.model.serial.TxInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HoTTSerialPortTest {
  @TempDir
  File sd;
  TransmitterStub tx;
  HoTTSerialPort port;

  @BeforeEach
  void setUp() throws IOException {
    tx = new TransmitterStub(0xCAFE1234L, 33116, 20, sd);
    tx.putModel(0, 'a', "GLIDER");
    tx.putModel(2, 'h', "HELI");
    // Address 0x0C holds the number of the model in use, which the txInfo test expects to be HELI.
    tx.memory[0x0C] = 2;
    port = new HoTTSerialPort(tx);
    port.open();
  }

  /** A port whose transmitter sends these bytes, whatever it is asked. */
  static HoTTSerialPort canned(byte[] reply) {
    // One stream serves every call, so each attempt reads the next bytes in turn.
    InputStream in = new ByteArrayInputStream(reply);
    HoTTSerialPort port = new HoTTSerialPort(new SerialPort() {
      public void open() {}

      public void close() {}

      public boolean isOpen() {
        return true;
      }

      public InputStream getInputStream() {
        return in;
      }

      public OutputStream getOutputStream() {
        // Requests are discarded; only the reply bytes matter.
        return OutputStream.nullOutputStream();
      }
    });
    // No retries, so the first bad reply fails the call.
    port.setMaxRetries(0);
    return port;
  }

  static ResponseCode failure(org.junit.jupiter.api.function.Executable call) {
    return assertThrows(HoTTSerialPortException.class, call).getResponseCode();
  }

  @Test
  void openAndCloseReachThePort() throws IOException {
    assertTrue(port.isOpen());
    port.close();
    assertFalse(tx.isOpen());
  }

  @Test
  void nakIsRetriedThenThrown() {
    port.setMaxRetries(1);
    // The stub has memories 0-19, so memory 20 is answered with NAK; with one retry the request
    // goes out twice and the counter ends at 3.
    assertEquals(NAK, failure(() -> port.readModelData(20)));
    assertEquals(3, port.getSequence());
  }

  @Test
  void wrongChecksumIsRetriedThenThrown() {
    // The same 11-byte frame twice, one copy for each of the two attempts.
    byte[] frame = { 0, 1, (byte) 0xFE, 0, 0, 0, 0, 2, 6, 0x12, 0x34 }, frames = Arrays.copyOf(frame, 22);
    System.arraycopy(frame, 0, frames, 11, 11);
    HoTTSerialPort port = canned(frames);
    port.setMaxRetries(1);
    assertTrue(assertThrows(HoTTSerialPortException.class, port::getRfId).getMessage().startsWith("ChecksumError"));
    assertEquals(3, port.getSequence());
  }

  @Test
  void noReplyIsBusy() {
    // An empty stream gives no reply at all, which the port reports as BUSY.
    assertEquals(ResponseCode.BUSY, failure(canned(new byte[0])::getRfId));
  }

  @Test
  void debugPrintsFramesAsHex() throws IOException {
    PrintStream stdout = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Captures standard output to read the hex dump; the finally block restores it even if the
    // call throws.
    System.setOut(new PrintStream(printed));
    try {
      port.setDebug(true);
      port.getTransmitterType();
    } finally {
      System.setOut(stdout);
    }
    // Expected request and reply dumps, written as spaced two-digit hex.
    assertTrue(printed.toString().contains("00 01 FE 00 00 06 00 02 01 08 00 00 00 04 00"));
    assertTrue(printed.toString().contains("00 01 FE 00 00 04 00 02 06 5C 81 00 00"));
  }

  @Test
  void transmitterTypeComesFromProductCode() throws IOException {
    assertEquals(TransmitterType.MX_16, port.getTransmitterType());
    // Product code 12345 matches no TransmitterType, so the lookup throws.
    assertThrows(HoTTException.class, new HoTTSerialPort(new TransmitterStub(1, 12345, 10, sd))::getTransmitterType);
  }

  @Test
  void rfId() throws IOException {
    assertEquals(0xCAFE1234L, port.getRfId());
  }

  @Test
  void txInfo() throws IOException {
    TxInfo info = port.getTxInfo();
    // The settings values are the stub's; the model name follows memory byte 0x0C, set to 2.
    assertEquals(List.of(0xCAFE1234L, TransmitterType.MX_16, 1, 49, 10, 3, 4, "HELI"),
        List.of(info.getRfId(), info.getTransmitterType(), info.getStickMode(), info.getCountryCode(),
            info.getContrast(), info.getVoiceVolume(), info.getBeepVolume(), info.getModelName()));
    // Memory 1 was never filled, so its name is empty between GLIDER and HELI.
    assertEquals(List.of("GLIDER", "", "HELI"), List.of(info.getModelNames()).subList(0, 3));
    assertEquals(20, info.getModelNames().length);
  }

  @Test
  void modelInfos() throws IOException {
    ModelInfo[] infos = port.getAllModelInfos();
    assertEquals(20, infos.length);
    // A free memory's letter matches no ModelType, so its type is null.
    assertNull(infos[1].getModelType());
    assertEquals("", infos[1].getModelName());
    ModelInfo heli = port.getModelInfo(2);
    assertEquals(List.of(2, ModelType.Helicopter, "HELI", TransmitterType.MX_16),
        List.of(heli.getModelNumber(), heli.getModelType(), heli.getModelName(), heli.getTransmitterType()));
  }

  @Test
  void modelDataIsTheSameThreeWays() throws IOException {
    // Memory 2 starts at 0x1000 + 2 × 0x400 = 0x1800, and all three ways of reading it must return
    // this range.
    byte[] image = Arrays.copyOfRange(tx.memory, 0x1800, 0x1C00);
    assertArrayEquals(image, port.getModelData(2));
    assertArrayEquals(image, port.getModelData(port.getModelInfo(2)));
    assertArrayEquals(image, port.readModelData(2));
  }

  @Test
  void readMemoryInBlocks() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    port.readMemory(0x1000, 5000, out);
    assertArrayEquals(Arrays.copyOfRange(tx.memory, 0x1000, 0x1000 + 5000), out.toByteArray());
    // Blocks over 2048 bytes are refused (next line), so 5000 bytes take three requests of 2048,
    // 2048 and 904, and the counter ends at 4.
    assertEquals(4, port.getSequence());
    assertThrows(HoTTException.class, () -> port.readMemoryBlock(0, 2049));
    port.setMaxRetries(0);
    // Reading 4 bytes from 2 before the end of memory runs past it, so the stub answers NAK.
    assertEquals(NAK, failure(() -> port.readMemoryBlock(tx.memory.length - 2, 4)));
  }

  @Test
  void servoPositions() throws IOException {
    tx.servos[0] = -512;
    tx.servos[5] = 300;
    // Positions are signed 16-bit values, so -512 must come back negative.
    assertArrayEquals(tx.servos, port.servoPositions());
  }

  @Test
  void writeAndCloseScreen() throws IOException {
    // Seven lines are passed, but only the first six reach the screen.
    assertEquals(ResponseCode.ACK, port.writeScreen("1", "2", "3", "4", "5", "6", "7"));
    assertTrue(tx.screenOpen);
    assertArrayEquals(new String[] { "1", "2", "3", "4", "5", "6" }, tx.screen);
    port.closeScreen();
    assertFalse(tx.screenOpen);
  }

  @Test
  void createAndChangeDir() throws IOException {
    port.createDir("/MODELS");
    assertTrue(new File(sd, "MODELS").isDirectory());
    assertEquals(ResponseCode.ACK, port.changeDir("/MODELS"));
    port.setMaxRetries(0);
    // A missing directory is answered with NAK, thrown at once because retries are off.
    assertEquals(NAK, failure(() -> port.changeDir("/NONE")));
  }

  @Test
  void listDirGivesFullPathsWithoutHiddenFiles() throws IOException {
    new File(sd, "MODELS/SUB").mkdirs();
    Files.write(new File(sd, "MODELS/aX.mdl").toPath(), new byte[3]);
    Files.write(new File(sd, "MODELS/.hidden").toPath(), new byte[3]);
    // Entries come back as full paths with dot files left out; the root lists only MODELS.
    assertArrayEquals(new String[] { "/MODELS/SUB", "/MODELS/aX.mdl" }, port.listDir("/MODELS"));
    assertArrayEquals(new String[] { "/MODELS" }, port.listDir("/"));
  }

  @Test
  void fileInfo() throws IOException {
    Files.write(new File(sd, "a.txt").toPath(), new byte[700]);
    FileInfo info = port.getFileInfo("/a.txt");
    // The stub reports attribute 'A' for a plain file.
    assertEquals(List.of("a.txt", 700, 'A', FileType.File),
        List.of(info.getName(), info.getSize(), info.getAttribute(), info.getType()));
  }

  @Test
  void writeAndReadFile() throws IOException {
    byte[] data = new byte[1300];
    // A fixed seed makes the random data the same on every run.
    new Random(1).nextBytes(data);
    port.writeFile("/f.bin", new ByteArrayInputStream(data));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    port.readFile("/f.bin", out);
    assertArrayEquals(data, out.toByteArray());
    // Create empties the existing file first, so only 5 bytes remain.
    port.writeFile("/f.bin", new ByteArrayInputStream(new byte[5]), FileMode.Create);
    assertEquals(5, new File(sd, "f.bin").length());
    InputStream empty = new ByteArrayInputStream(new byte[0]);
    // The data comes after an empty leading stream, and the default mode still leaves the file
    // holding all 1300 bytes.
    port.writeFile("/f.bin", new SequenceInputStream(empty, new ByteArrayInputStream(data)));
    assertEquals(1300, new File(sd, "f.bin").length());
  }

  @Test
  void deleteFile() throws IOException {
    Files.write(new File(sd, "x").toPath(), new byte[1]);
    port.deleteFile("/x");
    assertFalse(new File(sd, "x").exists());
    port.setMaxRetries(0);
    // Deleting the file again, now that it is gone, is answered with NAK.
    assertEquals(NAK, failure(() -> port.deleteFile("/x")));
  }
}
