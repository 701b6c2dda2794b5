/*
 * Declares a sealed result type whose covariant T excludes nullable values.
 */
package co.rallaro.core

sealed class Result<out T: Any>
