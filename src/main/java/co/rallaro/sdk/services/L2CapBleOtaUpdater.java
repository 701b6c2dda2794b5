package co.rallaro.sdk.services;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothSocket;
import android.util.Pair;

import co.rallaro.sdk.api.AdminOtaStatusImpl;
import co.rallaro.sdk.api.DeviceType;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Performs an update over the L2CAP connection.
 */
public class L2CapBleOtaUpdater {

  private static final int MAX_AUTO_RETRIES = 5;

  /**
   * Upper bound for one payload write. The socket's reported max transmit size is lowered to this
   * value when it is larger.
   */
  private static final int MAX_TRANSMIT_SIZE = 2570;

  private static final int HEADER_SIZE = 6;

  private long updateStartTime;

  private static final short SOFTWARE_UPDATE_CONTENT_FORMAT = 0x0000;

  /**
   * Static, so only one update is tracked at a time. A new updater, or any call to cancelUpdate,
   * disposes the subscriptions of the previous one.
   */
  private static CompositeDisposable updateDisposable;

  private final BehaviorSubject<BleOtaUpdateProgress> updateProgressObservable = BehaviorSubject.create();

  private int retryCount = 0;
  private int writeOffset = 0;
  private double progress = 0D;

  private final String fixtureId;
  private final RxBleDevice device;
  private final DeviceType deviceType;
  private final String currentSwVersion;
  private final File updateImageFile;

  private final BehaviorSubject<RxBleConnection> connectionObservable;

  /**
   * Cancels the last update (if in progress) {@link L2CapBleOtaUpdater#updateDisposable}.
   */
  public static void cancelUpdate() {
    if (updateDisposable != null) {
      updateDisposable.dispose();
      updateDisposable.clear();
      updateDisposable = null;
    }
  }

  L2CapBleOtaUpdater(
      final RxBleDevice device,
      final String fixtureId,
      final DeviceType deviceType,
      final String swVersion,
      final File updateImageFile) {

    cancelUpdate();
    updateDisposable = new CompositeDisposable();

    this.device = device;
    this.fixtureId = fixtureId;
    this.deviceType = deviceType;
    this.currentSwVersion = swVersion;
    this.updateImageFile = updateImageFile;
    connectionObservable = prepareConnectionObservable(device);
  }

  /**
   * Starts an update and prepares the update progress observable
   *
   * @return the update progress observable
   */
  public Observable<BleOtaUpdateProgress> runUpdate() {
    Timber.d("Starting L2CAP BLE OTA update for fixtureId %s to image %s", fixtureId, updateImageFile.getName());
    updateStartTime = System.currentTimeMillis();

    // The subject replays its latest connection, so every call, retries included, reads the PSM
    // and admin OTA status again before writing.
    updateDisposable.add(
        connectionObservable.
            subscribe(connection ->
                    Single.
                        zip(connection.readCharacteristic(AssignedNumbers.Characteristic.L2CAP.uuid),
                            connection.readCharacteristic(AssignedNumbers.Characteristic.ADMIN_OTA_STATUS.uuid), Pair::new).
                        subscribe(objectAndStatus -> {
                          handleCharacteristicValue(objectAndStatus.first, objectAndStatus.second);
                        },
                            this::notifyAndRetryFromBeginning),
                e -> notifyFailure(e)));

    return updateProgressObservable;
  }

  /**
   * Gets the psm if update is available or not depending on the Admin Ota Status.
   * Then calls to handle the psm.
   *
   * @param psmAndStatusData the L2CAP characteristic value whose first byte is the psm
   * @param rawAdminStatus   the admin OTA status characteristic value
   */
  private void handleCharacteristicValue(byte[] psmAndStatusData, byte[] rawAdminStatus) {
    AdminOtaStatusImpl adminOtaStatus;
    try {
      adminOtaStatus = new AdminOtaStatusImpl(rawAdminStatus);
    } catch (Exception e) {
      // admin status couldn't be read so goto retry
      notifyAndRetryFromBeginning(e);
      return;
    }

    // A busy device or an unsupported continuation ends the update without any retry.
    if (adminOtaStatus.isChannelBusy()) {
      notifyReaderBusy();
      return;
    } else if (adminOtaStatus.isDeviceInAnotherUnsupportedUpdate()) {
      notifyContinuationNotAvailable();
      return;
    }

    int statusCode = adminOtaStatus.getLastErrorCode();
    if (statusCode != 0) {
      Timber.w("Last device OTA error code=" + statusCode);
    }

    // A positive offset resumes a partial update. writeData then skips the header and starts
    // writing at this offset.
    writeOffset = adminOtaStatus.getLastWrittenOffset();
    Timber.d("Device update continuation with offset=" + writeOffset);

    int psm;

    try {
      // The PSM is the first byte read as unsigned, e.g. 0x80 gives 128. An empty value throws
      // here and leads to a retry.
      psm = psmAndStatusData[0] & 0xFF;
    } catch (IndexOutOfBoundsException exception) {
      notifyAndRetryFromBeginning(exception);
      return;
    }

    Timber.i("L2CAP characteristicValue psm=" + psm);
    handlePsm(psm);
  }

  /**
   * Creates the bluetooth socket for the psm and calls {@link L2CapBleOtaUpdater#connectChannel}
   * to make the connection.
   *
   * @param psm the psm
   */
  private void handlePsm(int psm) {
    BluetoothSocket channelSocket;
    try {
      channelSocket = createChannel(psm);
    } catch (IOException e) {
      notifyAndRetryFromBeginning(e);
      return;
    }

    boolean channelConnected;
    try {
      channelConnected = connectChannel(channelSocket);
    } catch (IOException e) {
      closeAndRetryFromBeginning(channelSocket, e);
      return;
    }

    if (channelConnected) {
      writeData(channelSocket);
    } else {
      closeAndRetryFromBeginning(channelSocket, new Exception("Could not create channel connection"));
    }
  }

  /**
   * Returns the max transmit size, capped at {@link #MAX_TRANSMIT_SIZE}.
   *
   * @param channelSocket the bluetooth socket
   * @return the max transmit size
   */
  private int getMaxTransmitSize(BluetoothSocket channelSocket) {
    int maxTransmitSize = channelSocket.getMaxTransmitPacketSize();
    if (maxTransmitSize > MAX_TRANSMIT_SIZE) {
      maxTransmitSize = MAX_TRANSMIT_SIZE;
    }

    Timber.i("L2CAP writeData maxTransmitSize=" + maxTransmitSize);
    return maxTransmitSize;
  }


  /**
   * Writes the update data to the reader.
   * <p>
   * While there is still data to send, it writes the next chunk of data and reads back
   * the acknowledged byte count.
   * <p>
   * The offset is advanced by the acknowledged count
   * and progress observable is notified with the specific progress.
   *
   * @param channelSocket the bluetooth socket
   */
  private void writeData(BluetoothSocket channelSocket) {
    int maxTransmitSize = getMaxTransmitSize(channelSocket);

    int mOtaFileSize = (int) updateImageFile.length();
    // The length sent in the header includes the header itself, e.g. a 100000 byte image is
    // announced as 100006.
    int maxSize = mOtaFileSize + HEADER_SIZE;
    Timber.i("L2CAP maxSize= " + maxSize);
    byte[] header = createUpdateHeader(maxSize);
    byte[] payload = null;

    int bytesReadBack = 0;

    // The header is sent only for a fresh update. When resuming, bytesReadBack stays 0 and the
    // check below is skipped.
    if (writeOffset <= 0) {
      try {
        channelSocket.getOutputStream().write(header);
      } catch (IOException e) {
        closeAndRetryFromBeginning(channelSocket, e);
        return;
      }

      try {
        bytesReadBack = readAckCount(channelSocket);
      } catch (IOException e) {
        closeAndRetryFromBeginning(channelSocket, e);
        return;
      }
      Timber.i("L2CAP header read= " + bytesReadBack);
    }

    // On a fresh update the device must acknowledge exactly the 6 header bytes before any payload
    // is sent.
    if (bytesReadBack != HEADER_SIZE && writeOffset <= 0) {
      closeAndRetryFromBeginning(channelSocket, new Exception("Header was not read back correctly."));
      return;
    }

    int offset = writeOffset;
    // The whole image is loaded as one chunk, and each payload is cut from it at the current
    // offset.
    BleOtaFileSplitter.FileChunk fileChunk = BleOtaFileSplitter.readFileChunk(updateImageFile, 0, mOtaFileSize, 0);
    while (offset < mOtaFileSize) {
      payload = fileChunk.buildL2CapFilePayload(offset, maxTransmitSize, mOtaFileSize);
      Timber.i("L2CAP data being written=" + payload.length);

      try {
        channelSocket.getOutputStream().write(payload);
      } catch (IOException e) {
        closeAndRetryFromBeginning(channelSocket, e);
        return;
      }

      bytesReadBack = 0;
      try {
        bytesReadBack = readAckCount(channelSocket);
      } catch (IOException e) {
        closeAndRetryFromBeginning(channelSocket, e);
        return;
      }

      // The offset moves only by what the device acknowledges. A zero ack resends from the same
      // offset.
      if (bytesReadBack > 0) {
        offset += bytesReadBack;
        notifyProgress((double) offset / mOtaFileSize);
      }
      Timber.i("L2CAP offset=" + offset);
    }

    onUpdateComplete(channelSocket);
  }

  /**
   * Notifies that the update is completed successfully, closes the bluetooth channel connection
   * and cancels the remaining transaction.
   *
   * @param channelSocket the bluetooth socket
   */
  private void onUpdateComplete(BluetoothSocket channelSocket) {
    // COMPLETE is emitted before cancelUpdate disposes the subscriptions.
    updateProgressObservable.onNext(BleOtaUpdateProgress.COMPLETE());
    try {
      channelSocket.close();
    } catch (IOException e) {
      Timber.w(e);
    }

    cancelUpdate();

    Timber.d("L2CAP Update complete! time=" + calculateElapsedTime(updateStartTime, System.currentTimeMillis()));
  }

  /**
   * Prepares the connection observable for the current device.
   *
   * @param device the current device
   * @return the connection observable
   */
  private BehaviorSubject<RxBleConnection> prepareConnectionObservable(final RxBleDevice device) {

    final BehaviorSubject<RxBleConnection> subject = BehaviorSubject.create();

    Timber.i("L2CAP prepareConnectionObservable");
    // High connection priority and an MTU of 517 are requested before the connection is handed on.
    // The connection attempt is direct, not auto-connect.
    updateDisposable.add(
        device.establishConnection(false).concatMap(
            rxBleConnection -> // Warning: Use "concatMap" instead of "flatMap" here!
                rxBleConnection.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH, 1L, TimeUnit.SECONDS)
                    .andThen(rxBleConnection.requestMtu(517).toObservable()).map(integer -> rxBleConnection)
        ).subscribe(
            subject::onNext,
            subject::onError
        ));
    return subject;
  }

  private void closeAndRetryFromBeginning(BluetoothSocket channelSocket, final Throwable throwable) {
    try {
      channelSocket.close();
    } catch (IOException e) {
      Timber.w(e);
    }
    notifyAndRetryFromBeginning(throwable);
  }

  private void notifyAndRetryFromBeginning(final Throwable throwable) {
    retryCount++;
    // Retries are counted over the whole life of this updater, so the sixth failure reports an
    // error instead of retrying.
    if (retryCount > MAX_AUTO_RETRIES) {
      notifyFailure(new RuntimeException("L2CAP BLE OTA error after retrying " + MAX_AUTO_RETRIES + " times.", throwable));
    } else {
      Timber.e(throwable, "L2CAP BLE OTA error retrying. Retry count: %s", retryCount);
      updateProgressObservable.onNext(BleOtaUpdateProgress.AUTO_RETRY(retryCount));
      // After a 2 second pause the update restarts from the status read, so the device's last
      // written offset decides where writing resumes.
      CompositeDisposable disposable = updateDisposable;
      if (disposable != null) {
        disposable.add(Single.
            just(new Object()).
            delay(2, TimeUnit.SECONDS).
            subscribe(o -> runUpdate()));
      }
    }
  }

  /**
   * Sends the progress
   *
   * @param progress the percentage of the offset (writtenData / fileSize)
   */
  private void notifyProgress(final double progress) {
    // Only strictly higher values are emitted, so a resend at the same offset produces no progress
    // event.
    if (progress > this.progress) {
      Timber.d("L2CAP progress write success. Progress %s. Elapsed time: %s.", formatProgress(progress),
          calculateElapsedTime(updateStartTime, System.currentTimeMillis()));
      this.progress = progress;
      updateProgressObservable.onNext(BleOtaUpdateProgress.PROGRESS(progress));
    }
  }

  /**
   * Calculate the elapsed time for the update.
   *
   * @param startTime update startTime
   * @param endTime   update endTime
   * @return the elapsed time
   */
  private String calculateElapsedTime(final long startTime, final long endTime) {
    // Whole seconds come from integer division, e.g. 125000 ms gives "125 sec (~ 2 min)". Up to 60
    // seconds prints seconds only.
    final long totalTime = (endTime - startTime) / 1000;
    if (totalTime > 60) {
      return totalTime + " sec (~ " + totalTime / 60 + " min)";
    }
    return totalTime + " seconds";
  }

  /**
   * Formats the progress in percentage
   *
   * @param progress the actual value off progress
   * @return the progress in percentage
   */
  private String formatProgress(final double progress) {
    // The percent pattern multiplies by 100, e.g. 0.4567 is shown as "45.67 %".
    return new DecimalFormat("#.## %").format(progress);
  }

  /**
   * Notifies that the reader is busy and cancels the update
   */
  private void notifyReaderBusy() {
    Timber.w("Reader is busy, discontinue L2CAP update.");
    updateProgressObservable.onNext(BleOtaUpdateProgress.UNAVAILABLE(UpdateUnavailableReason.DEVICE_BUSY));
    cancelUpdate();
  }


  /**
   * Notifies that the reader has an update in progress
   * which cannot be continued, and cancels the update
   */
  private void notifyContinuationNotAvailable() {
    Timber.w("Reader update has progress which is not currently supported by Android");
    updateProgressObservable.onNext(BleOtaUpdateProgress.UNAVAILABLE(UpdateUnavailableReason.UPDATE_CONTINUATION_UNAVAILABLE));
    cancelUpdate();
  }

  /**
   * Sends the failure data
   *
   * @param throwable the cause of failure
   */
  private void notifyFailure(Throwable throwable) {
    Timber.e(throwable, "L2CAP BLE OTA Failed.");
    updateProgressObservable.onNext(BleOtaUpdateProgress.ERROR(throwable.getMessage()));
  }

  /**
   * Creates the update header.
   * Header - 6 byte header
   * - 4 bytes - file size
   * - 2 bytes - content format
   *
   * @return the header in bytes
   */
  private byte[] createUpdateHeader(int mOtaFileSize) {
    ByteBuffer bb = ByteBuffer.allocate(HEADER_SIZE);
    bb.order(ByteOrder.LITTLE_ENDIAN);
    bb.putInt(mOtaFileSize);
    bb.putShort(SOFTWARE_UPDATE_CONTENT_FORMAT);
    return bb.array();
  }

  /**
   * Read the ACK-Counter and return its value.
   *
   * @param socket the bluetooth socket
   * @return the ACK-Counter
   */
  private int readAckCount(BluetoothSocket socket) throws IOException {
    int bytesReadBack = 0;

    InputStream inputStream = socket.getInputStream();

    byte[] bytes;
    try {
      // Blocks until exactly 4 bytes arrive. A short stream or a read error throws.
      bytes = IOUtils.toByteArray(inputStream, 4);
    } catch (IOException e) {
      Timber.w(e);
      throw e;
    }

    // The ack is little-endian, e.g. bytes 00 10 00 00 give 4096.
    bytesReadBack = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();

    return bytesReadBack;
  }

  /**
   * Creates a bluetooth channel socket for the psm.
   *
   * @param psm the psm
   * @return the bluetooth socket
   */
  private BluetoothSocket createChannel(int psm) throws IOException {
    // The channel is opened without requiring authentication or encryption.
    final BluetoothSocket socket = device.getBluetoothDevice().createInsecureL2capChannel(psm);
    return socket;
  }

  /**
   * Connects to the bluetooth socket.
   *
   * @param socket the bluetooth socket
   * @return whether the socket is connected
   */
  private Boolean connectChannel(BluetoothSocket socket) throws IOException {
    // connect blocks until the channel opens or fails with an IOException.
    socket.connect();
    return socket.isConnected();
  }


}
