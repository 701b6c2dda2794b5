/*
 * Exception with no message or fields; catching code can tell this case apart only by its class.
 */
package co.rallaro.core.exceptions

class UserNotAuthenticatedException : java.lang.Exception()
