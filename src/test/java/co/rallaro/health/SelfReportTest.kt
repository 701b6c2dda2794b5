package co.rallaro.health

import co.rallaro.health.healthScreen.FlowRisk
import co.rallaro.health.healthScreen.SelfReportStep
import co.rallaro.health.healthScreen.SelfReportViewModel
import co.rallaro.health.healthScreen.surveyItemType.HealthSurveyFragmentSingle
import co.rallaro.pass.health.HealthBench
import co.rallaro.pass.health.data.models.HealthStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J28: the self-report survey from the SDK backend to a low- or high-risk health screen. */
@RunWith(RobolectricTestRunner::class)
class SelfReportTest {
    private val bench = HealthBench()

    @After
    fun close() = bench.close()

    /** Answers each step of the stand-in's survey (symptoms, then contact) and finishes it. */
    private fun answer(symptoms: String, contact: String): FlowRisk {
        val viewModel = SelfReportViewModel(bench.client, bench.repository, bench.telemetry)
        viewModel.getAndStartSurvey()
        bench.idleUntil { viewModel.surveyNavigateTo.value is HealthSurveyFragmentSingle }
        assertEquals("Do you have any symptoms?", viewModel.translateFromTexts("symptoms.title"))
        viewModel.updateSelection("symptoms", symptoms)
        viewModel.currentSurveyStep("contact")
        viewModel.updateSelection("contact", contact)
        viewModel.currentStep(SelfReportStep.FINAL)
        return bench.next(viewModel.flowCompleted)
    }

    @Test
    fun answersGiveALowOrAHighRiskScreen() {
        assertEquals(FlowRisk.LowRisk, answer(symptoms = "no", contact = "no"))
        val low = (bench.await { bench.repository.getCurrentHealthPassStatus() } as HealthStatus.Initiated).data
        assertTrue(low.validHealthScreenAvailable() && !low.isHealthScreenHighRisk())
        assertEquals(0, bench.server("riskLevel"))

        assertEquals(FlowRisk.HighRisk, answer(symptoms = "no", contact = "yes"))
        val high = (bench.await { bench.repository.getCurrentHealthPassStatus() } as HealthStatus.Initiated).data
        assertTrue(high.isHealthScreenHighRisk())
        assertEquals(2, bench.server("riskLevel"))
    }
}
