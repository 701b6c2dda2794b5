/*
 * Holds a visitor's name and email as plain strings, with no validation.
 */
package co.rallaro.visitor

data class VisitVisitor(
    val name: String,
    val email: String,
)
