/*
 * Plain name and photo URL pair for a visit host.
 */
package co.rallaro.visitor

data class VisitHost(val name: String, val photoUrl: String)
