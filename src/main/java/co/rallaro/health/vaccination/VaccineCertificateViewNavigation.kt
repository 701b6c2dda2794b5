/*
 * One-shot navigation commands the view model sends to the certificate screen.
 */
package co.rallaro.health.vaccination

enum class VaccineCertificateViewNavigation {
  EXIT,

  DELETE_VACCINE
}
