/*
 * Actions the view model signals to the test result screen: close it, or show deletion progress.
 */
package co.rallaro.health.testResult

enum class TestResultViewNavigation {
    EXIT,
    DELETE_TEST_RESULT
}
