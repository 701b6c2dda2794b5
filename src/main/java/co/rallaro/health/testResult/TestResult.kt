/*
 * Enumerates the two possible outcomes of a health test.
 */
package co.rallaro.health.testResult

enum class TestResult {
    NEGATIVE,
    POSITIVE,
}
