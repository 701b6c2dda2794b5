/*
 * Turns a health pass module status and its field set into a HealthPassWidget state: the fields
 * are mapped first, then the status picks which State subclass wraps them.
 */
package co.rallaro.health

import co.rallaro.pass.health.data.models.HealthPassFieldStatus.HealthPassFieldType
import co.rallaro.pass.health.data.models.HealthPassFieldStatus.HealthPassStatusType
import co.rallaro.uicomponents.cards.HealthPassWidget

fun mapModuleStateToHealthPassWidgetState(
    moduleState: HealthPassStatusType,
    moduleFields: Set<HealthPassFieldType>
): HealthPassWidget.State {
    val healthWidgetFields: Set<HealthPassWidget.State.HealthStatus> =
        mapModuleFieldsToHealthWidgetFields(moduleFields)

    // Four statuses map to same-named states; any other status falls to Inactive, which still
    // carries the mapped fields.
    return when (moduleState) {
        HealthPassStatusType.HIGH_RISK -> HealthPassWidget.State.HighRisk(
            healthWidgetFields
        )
        HealthPassStatusType.LOW_RISK -> HealthPassWidget.State.LowRisk(healthWidgetFields)
        HealthPassStatusType.VACCINATED -> HealthPassWidget.State.Vaccinated(healthWidgetFields)
        HealthPassStatusType.NEGATIVE -> HealthPassWidget.State.Negative(healthWidgetFields)
        else -> HealthPassWidget.State.Inactive(healthWidgetFields)
    }
}

private fun mapModuleFieldsToHealthWidgetFields(moduleFields: Set<HealthPassFieldType>): Set<HealthPassWidget.State.HealthStatus> {
    // LinkedHashSet keeps the input's iteration order, so for example {NEGATIVE_TEST_RESULT,
    // CLEAR_HEALTH_SCREEN} yields the same two statuses in that order.
    val fields = LinkedHashSet<HealthPassWidget.State.HealthStatus>()

    moduleFields.forEach {
        // Five field types map to the same-named widget status; any other field type is dropped,
        // so an input of only unmapped types gives an empty set.
        when (it) {
            HealthPassFieldType.CLEAR_HEALTH_SCREEN -> fields.add(HealthPassWidget.State.HealthStatus.CLEAR_HEALTH_SCREEN)
            HealthPassFieldType.NEGATIVE_TEST_RESULT -> fields.add(HealthPassWidget.State.HealthStatus.NEGATIVE_TEST_RESULT)
            HealthPassFieldType.VACCINE_CERTIFICATION -> fields.add(HealthPassWidget.State.HealthStatus.VACCINE_CERTIFICATION)
            HealthPassFieldType.FAILED_HEALTH_SCREEN -> fields.add(HealthPassWidget.State.HealthStatus.FAILED_HEALTH_SCREEN)
            HealthPassFieldType.POSITIVE_TEST_RESULT -> fields.add(HealthPassWidget.State.HealthStatus.POSITIVE_TEST_RESULT)
            else -> {}
        }
    }

    return fields
}
