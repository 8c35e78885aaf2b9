package de.fenviza.hott;

import gde.model.serial.SerialPort;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the HoTT transmitter, a device these machines lack: a SerialPort that takes each
 * command frame at flush() and queues its reply frame at once, answered from a memory image, an SD
 * card that is a folder on disk, a screen of six lines and servo positions. It NAKs what it can't do.
 */
public class TransmitterStub implements SerialPort {
  /** RF ID at 0, product code at 8, memory in use at 0x0C, model table at 0x100, images at 0x1000. */
  public final byte[] memory;
  /** Stick mode, country code, contrast, voice volume, beep volume. */
  public final byte[] settings = { 1, 49, 10, 3, 4 };
  public final int[] servos = new int[12];
  public final String[] screen = new String[6];
  public boolean screenOpen;
  private final int productCode;
  private final File sdCard;
  private File[] entries = {};
  private int next, pos;
  private InputStream reading;
  private OutputStream writing;
  private boolean open;
  private byte[] queued = {};
  private final InputStream in = new InputStream() {
    @Override
    public int read() {
      return pos < queued.length ? queued[pos++] & 0xFF : -1;
    }

    @Override
    public int available() {
      return queued.length - pos;
    }
  };
  private final ByteArrayOutputStream out = new ByteArrayOutputStream() {
    // Unlike a plain ByteArrayOutputStream, whose flush does nothing, flush here hands everything
    // written since the last flush to answer as one command frame and then empties the buffer, so
    // each whole frame must be written before a single flush.
    @Override
    public void flush() {
      answer(toByteArray());
      reset();
    }
  };

  public TransmitterStub(long rfId, int productCode, int models, File sdCard) {
    memory = new byte[0x1000 + 0x400 * models];
    this.productCode = productCode;
    this.sdCard = sdCard;
    ByteBuffer.wrap(memory).order(ByteOrder.LITTLE_ENDIAN).putInt(0, (int) rfId).putInt(8, productCode);
  }

  /** Fills model memory n: its table entry, and an image that starts with the product code. */
  public void putModel(int n, char type, String name) {
    memory[0x100 + 17 * n] = (byte) type;
    byte[] text = name.getBytes(StandardCharsets.ISO_8859_1);
    System.arraycopy(text, 0, memory, 0x101 + 17 * n, text.length);
    for (int i = 4; i < 0x400; i++)
      memory[0x1000 + 0x400 * n + i] = (byte) (n * 7 + i);
    ByteBuffer.wrap(memory).order(ByteOrder.LITTLE_ENDIAN).putInt(0x1000 + 0x400 * n, productCode);
  }

  private void answer(byte[] frame) {
    ByteBuffer data = ByteBuffer.wrap(frame, 9, frame.length - 11).slice().order(ByteOrder.LITTLE_ENDIAN);
    byte[] reply;
    try {
      reply = reply(frame[7] << 8 | frame[8], data);
    } catch (IOException | RuntimeException e) {
      reply = null;
    }
    ByteArrayOutputStream f = new ByteArrayOutputStream();
    int length = reply == null ? 0 : reply.length;
    f.writeBytes(new byte[] { 0, frame[1], (byte) ~frame[1], 0, 0, (byte) length, (byte) (length >> 8), frame[7],
        (byte) (reply == null ? 0x15 : 0x06) });
    f.write(reply == null ? new byte[0] : reply, 0, length);
    int crc = 0;
    for (byte b : f.toByteArray()) {
      crc ^= (b & 0xFF) << 8;
      for (int i = 0; i < 8; i++)
        crc = (crc & 0x8000) != 0 ? crc << 1 ^ 0x1021 : crc << 1;
    }
    f.write(crc);
    f.write(crc >> 8);
    byte[] rest = Arrays.copyOfRange(queued, pos, queued.length);
    queued = Arrays.copyOf(rest, rest.length + f.size());
    System.arraycopy(f.toByteArray(), 0, queued, rest.length, f.size());
    pos = 0;
  }

  /** @return the reply data to the command, or null for NAK */
  private byte[] reply(int command, ByteBuffer data) throws IOException {
    byte[] ack = {};
    switch (command) {
    case 0x101:
      return ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN).putInt(productCode).put(settings).array();
    case 0x102:
      ByteBuffer positions = ByteBuffer.allocate(2 * servos.length).order(ByteOrder.LITTLE_ENDIAN);
      for (int servo : servos)
        positions.putShort((short) servo);
      return positions.array();
    case 0x201:
      int address = data.getInt(), end = address + (data.getShort() & 0xFFFF);
      return address < 0 || end > memory.length ? null : Arrays.copyOfRange(memory, address, end);
    case 0x202:
      int image = 0x1000 + 0x400 * (data.get() & 0xFF);
      return image < memory.length ? Arrays.copyOfRange(memory, image, image + 0x400) : null;
    case 0x301:
      File dir = file(data);
      if (!dir.isDirectory())
        return null;
      entries = dir.listFiles();
      Arrays.sort(entries);
      next = 0;
      return ack;
    case 0x302:
      return file(data).mkdir() ? ack : null;
    case 0x303:
      return file(data).delete() ? ack : null;
    case 0x304:
      File file = file(data);
      return file.exists() ? entry(file) : null;
    case 0x305:
      return next < entries.length ? entry(entries[next++]) : ack;
    case 0x306:
      if (data.get() == 0)
        reading = new FileInputStream(file(data));
      else
        writing = new FileOutputStream(file(data));
      return ack;
    case 0x307:
      return reading == null ? null : reading.readNBytes(data.getShort() & 0xFFFF);
    case 0x308:
      if (writing == null)
        return null;
      writing.write(bytes(data));
      return ack;
    case 0x309:
      if (reading != null)
        reading.close();
      if (writing != null)
        writing.close();
      reading = null;
      writing = null;
      return ack;
    case 0x401:
      screenOpen = true;
      return ack;
    case 0x402:
      Arrays.fill(screen, "");
      return ack;
    case 0x403:
      screen[data.get()] = new String(bytes(data), StandardCharsets.ISO_8859_1);
      return ack;
    case 0x404:
      screenOpen = false;
      return ack;
    default:
      return null;
    }
  }

  private static byte[] bytes(ByteBuffer data) {
    byte[] bytes = new byte[data.remaining()];
    data.get(bytes);
    return bytes;
  }

  private File file(ByteBuffer data) {
    return new File(sdCard, new String(bytes(data), StandardCharsets.ISO_8859_1));
  }

  /** @return type, attribute, size and name of the entry */
  private static byte[] entry(File file) {
    byte[] name = file.getName().getBytes(StandardCharsets.ISO_8859_1);
    char attribute = file.getName().startsWith(".") ? 'H' : file.isDirectory() ? 'D' : 'A';
    return ByteBuffer.allocate(6 + name.length).order(ByteOrder.LITTLE_ENDIAN).put((byte) (file.isDirectory() ? 1 : 0))
        .put((byte) attribute).putInt((int) (file.isFile() ? file.length() : 0)).put(name).array();
  }

  @Override
  public void open() {
    open = true;
  }

  @Override
  public void close() {
    open = false;
  }

  @Override
  public boolean isOpen() {
    return open;
  }

  @Override
  public InputStream getInputStream() {
    return in;
  }

  @Override
  public OutputStream getOutputStream() {
    return out;
  }
}
