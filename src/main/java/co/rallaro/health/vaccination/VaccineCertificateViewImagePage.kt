/*
 * Names the two sides of a vaccine certificate image, front and back.
 */
package co.rallaro.health.vaccination

enum class VaccineCertificateViewImagePage { FRONT, BACK }
