/*
 * Pairs one overall pass status with the set of document fields present;
 * HealthPassStatus.createHealthPassWidgetState builds both from the stored uploads.
 */
package co.rallaro.pass.health.data.models

data class HealthPassFieldStatus(
    val status: HealthPassStatusType,
    val fields: Set<HealthPassFieldType>
) {
    enum class HealthPassStatusType {
        HIGH_RISK,
        VACCINATED,
        NEGATIVE,
        LOW_RISK,
        INACTIVE
    }

    enum class HealthPassFieldType {
        NEGATIVE_TEST_RESULT,
        VACCINE_CERTIFICATION,
        POSITIVE_TEST_RESULT,
        CLEAR_HEALTH_SCREEN,
        FAILED_HEALTH_SCREEN
    }
}
