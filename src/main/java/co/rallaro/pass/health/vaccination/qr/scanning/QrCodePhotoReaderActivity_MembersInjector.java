/*
 * Fills the hapticFeedback field of a QrCodePhotoReaderActivity after the activity already exists.
 * injectMembers fetches a HapticFeedback from the stored provider and passes it to the static
 * setter, which writes the field.
 */
package co.rallaro.pass.health.vaccination.qr.scanning;

import co.rallaro.common.haptic.HapticFeedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrCodePhotoReaderActivity_MembersInjector implements MembersInjector<QrCodePhotoReaderActivity> {
  private final Provider<HapticFeedback> hapticFeedbackProvider;

  public QrCodePhotoReaderActivity_MembersInjector(
      Provider<HapticFeedback> hapticFeedbackProvider) {
    this.hapticFeedbackProvider = hapticFeedbackProvider;
  }

  public static MembersInjector<QrCodePhotoReaderActivity> create(
      Provider<HapticFeedback> hapticFeedbackProvider) {
    return new QrCodePhotoReaderActivity_MembersInjector(hapticFeedbackProvider);
  }

  @Override
  public void injectMembers(QrCodePhotoReaderActivity instance) {
    injectHapticFeedback(instance, hapticFeedbackProvider.get());
  }

  /**
   * Public and static so other injection code can set this one field; it writes the field
   * directly, so that field cannot be private, and a null argument is stored unchanged.
   */
  public static void injectHapticFeedback(QrCodePhotoReaderActivity instance,
      HapticFeedback hapticFeedback) {
    instance.hapticFeedback = hapticFeedback;
  }
}
