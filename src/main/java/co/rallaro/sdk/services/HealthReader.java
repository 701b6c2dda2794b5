/*
 * Reads six characteristics from a connected device, combines them into one health result and
 * reports it through a status stream. The constructor cancels earlier work and starts the combined
 * read at once, caching its outcome in a subject. readHealth subscribes to that cached outcome and
 * forwards success or failure to the stream it returns. The disposable container is static, so a
 * new reader or a cancel disposes work started by any instance.
 */
package co.rallaro.sdk.services;

import co.rallaro.sdk.api.HealthResult;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Performs the reading of the all of the health readings from the reader as well as basic reader information
 */
public class HealthReader {
  private static final int HEALTH_READ_TIMEOUT = 3;
  private static final int MAX_AUTO_RETRIES = 3;

  private long startReadTime;
  private int retryCount = 0;

  /**
   * Static, so it is shared by every instance rather than owned by one reader.
   */
  private static CompositeDisposable operationDisposable;

  private final BehaviorSubject<HealthReadStatus> healthObservable = BehaviorSubject.create();
  private final BehaviorSubject<HealthResult> readObservable;

  private RxBleConnection connection;

  public HealthReader(RxBleConnection connection) {
    cancelReadHealth();
    this.connection = connection;
    // Must come before the next line, because prepareHealthReadObservable adds its subscription to
    // this container and would fail on null.
    operationDisposable = new CompositeDisposable();
    readObservable = prepareHealthReadObservable(connection);
  }

  /**
   *  Read the health data from the reader
   *
   * @return Observable which contains the read results
   */
  public Observable<HealthReadStatus> readHealth() {
    startReadTime = System.currentTimeMillis();

    // After cancelReadHealth the container is null, so it is recreated here; the cached subject
    // only replays the earlier outcome and starts no new read.
    if (operationDisposable == null) {
      operationDisposable = new CompositeDisposable();
    }
    operationDisposable.
        add(readObservable.
            subscribe(this::notifySuccess, this::notifyHealthReadFailure));

    return healthObservable;
  }

  /**
   * Disposes of any observable that is currently running to read the health of the device.
   */
  public void cancelReadHealth() {
    if (operationDisposable != null) {
      operationDisposable.dispose();
      operationDisposable.clear();
      operationDisposable = null;
    }
  }

  private void notifySuccess(HealthResult result) {
    Timber.d("HealthReader success elapsedTime=" + (System.currentTimeMillis() - startReadTime) + "ms with " + retryCount + " read retries.");
    healthObservable.onNext(HealthReadStatus.COMPLETE(result));
  }

  private BehaviorSubject<HealthResult> prepareHealthReadObservable(RxBleConnection connection) {
    final BehaviorSubject<HealthResult> subject = BehaviorSubject.create();

    if (connection != null) {
      operationDisposable.add(
          Single.zip(readModel(), readHwVersion(), readFwVersion(), readSwVersion(), readHealthData(), readReceipt(), HealthResultImpl::new
          ).subscribe(subject::onNext, subject::onError));
    } else {
      // With no connection the failure goes straight to the status stream, and the returned
      // subject never emits.
      notifyHealthReadFailure(new NullPointerException("HealthReader Connection is null"));
    }
    return subject;
  }

  private Single<byte[]> readModel() {
    return readCharacteristicData(AssignedNumbers.Characteristic.MODEL.uuid);
  }

  private Single<byte[]> readHwVersion() {
    return readCharacteristicData(AssignedNumbers.Characteristic.HW_VER.uuid);
  }

  private Single<byte[]> readFwVersion() {
    return readCharacteristicData(AssignedNumbers.Characteristic.FW_VER.uuid);
  }

  private Single<byte[]> readSwVersion() {
    return readCharacteristicData(AssignedNumbers.Characteristic.SW_VER.uuid);
  }

  private Single<byte[]> readHealthData() {
    return readCharacteristicData(AssignedNumbers.Characteristic.HEALTH.uuid);
  }

  private Single<byte[]> readReceipt() {
    return readCharacteristicData(AssignedNumbers.Characteristic.COMMAND.uuid);
  }

  /**
   * Each attempt may take up to 3 seconds; retry(3) allows up to 4 attempts, so one characteristic
   * can take about 12 seconds before failing.
   */
  private Single<byte[]> readCharacteristicData(UUID uuid) {
    return connection
        .readCharacteristic(uuid)
        .subscribeOn(Schedulers.newThread())
        .timeout(HEALTH_READ_TIMEOUT, TimeUnit.SECONDS)
        .doOnError(throwable -> { synchronized (this) { retryCount++; } })
        .retry(MAX_AUTO_RETRIES);
  }

  private void notifyHealthReadFailure(Throwable exception) {
    Timber.e(exception);
    // onError ends the status stream, so any later COMPLETE is not delivered.
    healthObservable.onError(exception);
  }
}
