package de.fenviza.hott;

import de.fenviza.hott.command.*;
import de.fenviza.hott.decoder.ModelProvider;
import de.fenviza.hott.frame.FrameReader;
import de.fenviza.hott.frame.FrameWriter;
import de.fenviza.hott.frame.RecordingInputStream;
import de.fenviza.hott.frame.Reply;

import gde.model.HoTTException;
import gde.model.enums.TransmitterType;
import gde.model.serial.FileInfo;
import gde.model.serial.FileMode;
import gde.model.serial.FileType;
import gde.model.serial.ModelInfo;
import gde.model.serial.ResponseCode;
import gde.model.serial.SerialPort;
import gde.model.serial.TxInfo;
import gde.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The HoTT {@link SerialPort} class wraps a {@link SerialPort} and executes
 * HoTT commands on it. After creating and open()ing the HoTT port, commands may
 * be executed on the port.
 */
public final class HoTTSerialPort implements SerialPort, AutoCloseable {
  /**
   * Flag to indicate whether the serial port operates in debug mode.
   */
  private boolean debug = Util.DEBUG;
  /**
   * The actual {@link SerialPort}.
   */
  private final SerialPort serialPort;
  /**
   * sequence number used for commands
   */
  private byte sequence = 1;
  /**
   * maximum number of time to retry a command
   */
  private int maxRetries = 3;

  /**
   * Create a new HoTT SerialPort instance for the given port.
   * 
   * @param serialPort
   */
  public HoTTSerialPort(SerialPort serialPort) {
    this.serialPort = serialPort;
  }

  /**
   * Change current directory to given path.
   * 
   * @param path
   *          directory to change to
   * @return ResponseCode indicating success or error condition
   * @throws IOException
   */
  public final ResponseCode changeDir(String path) throws IOException {
    return transact(new ChangeDir(path)).getResponseCode();
  }

  /*
   * (non-Javadoc)
   * 
   * @see gde.model.serial.SerialPort#close()
   */
  @Override
  public final void close() throws IOException {
    serialPort.close();
  }

  /**
   * Close the current screen.
   * 
   * @throws IOException
   */
  public final void closeScreen() throws IOException {
    transact(new CloseScreen());
  }

  /**
   * Create a new directory as given by parameter.
   * 
   * @param path
   *          the directory to create
   * @throws IOException
   */
  public final void createDir(String path) throws IOException {
    transact(new MakeDir(path));
  }

  /**
   * Delete the file given by parameter.
   * 
   * @param path
   */
  public final void deleteFile(String path) throws IOException {
    transact(new DeleteFile(path));
  }

  /**
   * Perform a serial transaction by sending a command and reading the response.
   * Return the response or throw an exception if sending/receiving the command
   * fails once maximum number of retries is exceeded.
   * 
   * @param cmd
   *          HoTT command to execute
   * @return the response to the command
   * @throws IOException
   */
  private Reply transact(Command cmd) throws IOException {
    Reply resp = null;

    // The counter runs from maxRetries down to 0, so a command is sent at most maxRetries + 1
    // times (4 with the default of 3). Only HoTTSerialPortException leads to another attempt; any
    // other IOException leaves at once.
    for (int retries = maxRetries; resp == null && retries >= 0; retries--) {

      try {
        if (debug)
          System.out.printf("\nsending command %s\n", cmd.getClass().getSimpleName());

        // create data to send
        byte sqn = sequence++;
        // The second sequence byte is the bitwise complement, e.g. 0x05 goes out as 0x05, 0xFA.
        final byte sqn2 = (byte) (sqn ^ 0xFF);
        // After 0xFF the counter is reset, so sent sequence numbers cycle through 1..254 and 0xFF
        // is never sent. The byte overflow from 127 to -128 on the way there is expected.
        if (sequence == (byte) 0xFF)
          sequence = 1;
        // create output buffer
        FrameWriter out = new FrameWriter();
        out.write(0x00); // STX
        out.write(sqn); // Sqn
        out.write(sqn2); // 1's complement of Sqn
        out.writeShort(0); // data len placeholder
        out.writeShort(cmd.getLength()); // cmd len
        out.write(cmd.getType()); // cmd type
        out.write(cmd.getSubtype()); // cmd subtype

        // data if any
        if (cmd.getLength() > 0)
          out.writeBytes(cmd.getData());

        // checksum
        out.writeShort(out.getCrc());

        if (debug)
          System.out.print(Util.dumpData(out.toByteArray()));

        // send command
        getOutputStream().write(out.toByteArray());
        getOutputStream().flush();

        // give transmitter some time to respond
        try {
          // A short pause before polling lets the transmitter begin its reply.
          Thread.sleep(5);
        } catch (InterruptedException e1) {
          throw new HoTTSerialPortException(e1);
        }

        // Wait for response stream to be available
        try {
          // Polls the input with 100 ms pauses. With maxRetries of 3 that is three pauses, about
          // 300 ms, before BUSY is thrown; with 0, BUSY comes right after the 5 ms pause. BUSY is
          // a HoTTSerialPortException, so the outer loop retries it.
          for (int t = maxRetries; getInputStream().available() == 0; t--) {
            try {
              if (debug)
                System.out.print('.');
              if (t == 0)
                throw new HoTTSerialPortException(ResponseCode.BUSY);
              Thread.sleep(100);
            } catch (InterruptedException e) {
              throw new HoTTSerialPortException(e);
            }
          }
        } catch (IOException e) {
          if (debug)
            System.out.println(e.getMessage());
          throw e;
        }

        // We have a waiting response stream => read response
        resp = cmd.createReply();
        // The response object comes from the command itself, so the concrete type that callers
        // such as getFileInfo cast to is fixed by the command class.
        // read response
        InputStream in = null;

        try {
          if (debug)
            in = new RecordingInputStream(getInputStream());
          else
            in = getInputStream();

          FrameReader data = new FrameReader(in);
          int stx = data.readUnsignedByte();
          if (stx != 0)
            throw new HoTTSerialPortException("HoTTSerialPort.NoStx");

          byte sqny1 = data.readByte();
          byte sqny2 = data.readByte();

          // The second sequence byte must be the complement of the first, e.g. 0x05 and 0xFA.
          // Otherwise the attempt fails and is retried.
          if (sqny1 != (byte) (sqny2 ^ 0xFF))
            throw new HoTTSerialPortException("HoTTSerialPort.WrongSqn2");

          data.readUnsignedShort(); // data len placeholder
          // The length is read as a short and sizes the data array. A length of 0 skips reading
          // data.
          short length = (short) data.readUnsignedShort();
          byte type = data.readByte();
          ResponseCode rc = ResponseCode.forId(data.readByte());
          byte[] rd = new byte[length];

          if (length > 0)
            data.readFully(rd);

          int crc1 = data.getCrc();
          int crc2 = data.readUnsignedShort();
          // A mismatch throws a retryable exception before any field of the response is filled.
          if (crc1 != crc2)
            throw new HoTTSerialPortException("ChecksumError", crc1, crc2);

          resp.setSequence(sqny1);
          resp.setSequenceComplement(sqny2);
          resp.setLength(length);
          resp.setType(type);
          resp.setResponseCode(rc);
          resp.setData(rd);

          if (debug)
            System.out.println(resp.getResponseCode());

        } catch (IOException e) {
          if (debug)
            System.out.println(e.getMessage());
          throw e;
        } finally {
          // The cast to RecordingInputStream holds because the stream was wrapped exactly when debug
          // is set, and both checks read the same flag.
          if (debug && in != null)
            System.out.print(Util.dumpData(((RecordingInputStream) in).getRecorded()));
        }
        // A well-formed reply with any code other than ACK is treated like a transport error and
        // retried. After the last attempt the exception carries that code.
        if (resp.getResponseCode() != ResponseCode.ACK)
          throw new HoTTSerialPortException(resp.getResponseCode());
      } catch (HoTTSerialPortException e) {
        if (retries > 0) {
          // Clearing resp is what keeps the loop running; without it the loop would end and return
          // the rejected response.
          resp = null;

          try {
            Thread.sleep(500);
          } catch (InterruptedException e1) {
            throw new HoTTSerialPortException(e1);
          }
        } else
          throw e;
      }
    }
    // On success resp is the ACKed response. If maxRetries is negative the loop never runs and
    // null is returned.
    return resp;
  }

  /**
   * Returns information about the models contained in the transmitter memory.
   */
  public final ModelInfo[] getAllModelInfos() throws IOException {
    return ModelProvider.of(this).readModelInfos(this);
  }

  /**
   * Returns detailed file info for the requested file.
   * 
   * @param path
   *          path to check
   * @return FileInfo for the requested file
   * @throws IOException
   */
  public final FileInfo getFileInfo(String path) throws IOException {
    FileInfoReply stat = (FileInfoReply) transact(new GetFileInfo(path));
    return new FileInfo(path, stat.getName(), stat.getSize(), stat.getAttribute(), stat.getFileType());
  }

  /*
   * (non-Javadoc)
   * 
   * @see gde.model.serial.SerialPort#getInputStream()
   */
  @Override
  public final InputStream getInputStream() throws HoTTException {
    return serialPort.getInputStream();
  }

  /**
   * @return maximum number of retries on serial port errors (BUSY)
   */
  public final int getMaxRetries() {
    return maxRetries;
  }

  /**
   * Returns the raw model data from the transmitter memory.
   * 
   * @param channel
   *          channel index of the model
   * @return memory image of the model at the requested channel
   */
  public final byte[] getModelData(int channel) throws IOException {
    return ModelProvider.of(this).readModelData(this, channel);
  }

  /**
   * Get raw model data for the given model
   * 
   * @param modelInfo
   *          ModelInfo describing the model to read
   * @return raw model data
   * @throws HoTTException
   */
  public final byte[] getModelData(ModelInfo modelInfo) throws IOException {
    return ModelProvider.of(modelInfo.getTransmitterType()).readModelData(this, modelInfo);
  }

  /**
   * Returns information about a certain model stored in the transmitter memory.
   * 
   * @param channel
   *          index of model
   * @return {@link ModelInfo} for the model at the requested channel
   */
  public final ModelInfo getModelInfo(int channel) throws IOException {
    // channel indexes the returned array directly, so an index outside it throws
    // ArrayIndexOutOfBoundsException.
    return ModelProvider.of(this).readModelInfos(this)[channel];
  }

  /*
   * (non-Javadoc)
   * 
   * @see gde.model.serial.SerialPort#getOutputStream()
   */
  @Override
  public final OutputStream getOutputStream() throws HoTTException {
    return serialPort.getOutputStream();
  }

  /**
   * Returns the current RF ID number
   * 
   * @return RF ID
   */
  public final long getRfId() throws IOException {
    return ModelProvider.readRfId(this);
  }

  /**
   * @return the actual sequence number
   */
  public final byte getSequence() {
    return sequence;
  }

  /**
   * Reads the product code from the transmitter memory and returns the
   * matching transmitter type.
   * 
   * @return the found {@link TransmitterType}
   * @throws IOException
   */
  public final TransmitterType getTransmitterType() throws IOException {
    // Four bytes from address 8 hold the product code.
    FrameReader prod = new FrameReader(transact(new ReadMemory(8, 4)).getData());
    return TransmitterType.forProductCode((int) prod.readUnsignedInt());
  }

  /**
   * Returns current transmitter RF-ID, some system settings, the model type
   * name of the loaded model and all model type names which can be stored in
   * the transmitter
   * 
   * @return transmitter information
   */
  public final TxInfo getTxInfo() throws IOException {
    TxInfoReply resp = (TxInfoReply) transact(new GetTxInfo());

    // get transmitter info
    ModelProvider provider = ModelProvider.of(resp.getTransmitterType());
    // The provider is chosen from the reply to GetTxInfo, then used for both model name lookups.
    // The RF ID is fetched in a separate transaction.
    String modelName = provider.readCurrentModelName(this);
    String[] modelNames = provider.readModelNames(this);

    long rfId = getRfId();

    return new TxInfo(rfId, resp.getTransmitterType(), resp.getStickMode(), resp.getCountryCode(),
        resp.getContrast(), resp.getVoiceVolume(), resp.getBeepVolume(), modelName, modelNames);
  }

  /**
   * @return the debug
   */
  public final boolean isDebug() {
    return debug;
  }

  /*
   * (non-Javadoc)
   * 
   * @see gde.model.serial.SerialPort#isOpen()
   */
  @Override
  public final boolean isOpen() {
    return serialPort.isOpen();
  }

  /**
   * List files in the given directory
   * 
   * @param path
   *          path to list
   * @return a list of files in the given directory
   * @throws IOException
   */
  public final String[] listDir(String path) throws IOException {
    List<String> files = new ArrayList<>();

    changeDir(path);

    // Entries are requested one command at a time until the response's length is 0. The changeDir
    // above selects the directory being listed.
    for (DirEntryReply resp; (resp = (DirEntryReply) transact(new NextDirEntry())).getLength() != 0;) {
      // Keeps directories, and files only when the attribute is 'A'. The separator is added only if
      // missing: "/MODELS" and "x" give "/MODELS/x", while "/" and "x" give "/x".
      if (resp.getFileType() == FileType.Dir
          || (resp.getFileType() == FileType.File && resp.getAttribute() == 'A'))
        files.add(path + (path.endsWith("/") ? "" : "/") + resp.getName());
    }

    return files.toArray(new String[0]);
  }

  /*
   * (non-Javadoc)
   * 
   * @see gde.model.serial.SerialPort#open()
   */
  @Override
  public final void open() throws HoTTException {
    serialPort.open();
  }

  /**
   * Read the given file from the transmitter and write its content to out
   * stream.
   * 
   * @param path
   *          path name to download from transmitter
   * @param out
   *          OuputStream to write data to
   * @throws IOException
   */
  public final void readFile(String path, OutputStream out) throws IOException {
    FileInfo info = getFileInfo(path);
    int size = info.getSize();
    int offset = 0;

    // start read operation
    transact(new OpenFile(path, FileMode.Read));

    try {
      while (offset < size) {
        // Chunks are at most 512 bytes, so a 1300-byte file is read as 512, 512 and 276. The
        // offset advances by the length the response reports, not by the length requested.
        int length = Math.min(512, size - offset);
        Reply resp = transact(new ReadFileChunk(length));
        out.write(resp.getData(), 0, resp.getLength());
        offset += resp.getLength();
      }

    } finally {
      // Sent in finally so the read is closed on the transmitter even when a chunk fails.
      transact(new CloseFile()); // stop read operation
    }
  }

  /**
   * Read memory bulk from transmitter in blocks of up to 2048 bytes.
   * 
   * @param address
   *          memory address to start reading from
   * @param size
   *          number of bytes to read
   * @param out
   *          output stream to write to
   * @throws IOException
   */
  public final void readMemory(int address, int size, OutputStream out) throws IOException {
    int offset = 0;

    while (offset < size) {
      // Blocks match the 2048-byte limit of readMemoryBlock, so 5000 bytes are read as 2048, 2048
      // and 904.
      byte[] data = readMemoryBlock(address + offset, Math.min(size - offset, 2048));
      out.write(data);
      offset += data.length;
    }
  }

  /**
   * Read memory block from transmitter.
   * 
   * @param address
   *          memory address to start reading from
   * @param size
   *          number of bytes to read
   * @return raw memory block
   * @throws IOException
   */
  public final byte[] readMemoryBlock(int address, int size) throws IOException {
    // Size 0 is accepted. The limit of 2048 is why readMemory splits larger reads.
    if (size < 0 || size > 2048)
      throw new HoTTException("HoTTSerialPort.InvalidBlockSize");

    return transact(new ReadMemory(address, size)).getData();
  }

  /**
   * Read the requested raw model data.
   * 
   * @param modelNumber
   *          the model number to read
   * @return the raw model data as a byte array
   */
  public final byte[] readModelData(int modelNumber) throws IOException {
    return transact(new ReadModelData(modelNumber)).getData();
  }

  /**
   * @return an array containing the actual servo positions
   */
  public final int[] servoPositions() throws IOException {
    ServoPositionsReply resp = (ServoPositionsReply) transact(new GetServoPositions());
    return resp.getPositions();
  }

  /**
   * @param debug
   *          the debug to set
   */
  public final void setDebug(boolean debug) {
    this.debug = debug;
  }

  /**
   * @param maxRetries
   *          the maximum number of retries to set
   */
  public final void setMaxRetries(int maxRetries) {
    // 0 means a single attempt with no polling pause before BUSY. A negative value means transact
    // sends nothing and returns null.
    this.maxRetries = maxRetries;
  }

  /**
   * Write the file given in stream to transmitter path.
   * 
   * @param path
   *          file name to write file to
   * @param in
   *          InputStream to read file contents from.
   */
  public final void writeFile(String path, InputStream in) throws IOException {
    writeFile(path, in, FileMode.Create);
  }

  /**
   * Write the file given in stream to transmitter path.
   * 
   * @param path
   *          file name to write file to
   * @param in
   *          InputStream to read file contents from.
   * @param mode
   *          file open mode to use for writing
   */
  public final void writeFile(String path, InputStream in, FileMode mode) throws IOException {
    // Open file for write
    transact(new OpenFile(path, mode));

    // Chunks are up to 512 bytes, as many as each read returns, until the end of the stream. The
    // file is closed in finally, even when a chunk fails.
    try {
      byte[] buffer = new byte[512];
      int len;
      while ((len = in.read(buffer)) != -1)
        transact(new WriteFileChunk(Arrays.copyOf(buffer, len)));
    } finally {
      transact(new CloseFile()); // close file
    }
  }

  /**
   * Write text message to screen.
   */
  public final ResponseCode writeScreen(String... messages) throws IOException {
    ResponseCode rc;

    // At most 6 lines are written and further messages are ignored. Two commands must be
    // acknowledged before any line goes out. The first non-ACK code stops the sequence and is
    // returned.
    int lines = Math.min(messages.length, 6);
    rc = transact(new OpenScreen()).getResponseCode();
    if (rc == ResponseCode.ACK) {
      rc = transact(new ClearScreen()).getResponseCode();
      if (rc == ResponseCode.ACK) {
        for (int line = 0; line < lines; line++) {
          rc = transact(new WriteScreenLine(line, messages[line])).getResponseCode();
          if (rc != ResponseCode.ACK)
            break;
        }
      }
    }

    return rc;
  }
}
