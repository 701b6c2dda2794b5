package co.rallaro.common.network

/**
 * The outcome of one backend call: the data, or the kind of failure with its exception.
 */
sealed class NetworkResponse<out T> {

    data class Success<out T>(val data: T) : NetworkResponse<T>()

    sealed class Error : NetworkResponse<Nothing>() {
        abstract val exception: Exception

        /** A 4xx other than 401 (or any code without a mapping of its own). */
        data class ApiError(override val exception: Exception) : Error()

        data class ServerError(override val exception: Exception) : Error()

        /** A 401 that a token refresh did not cure; it carries no cause of its own. */
        object Unauthorised : Error() {
            override val exception: Exception = Exception("Unauthorised")
        }

        /** No answer from the server: no network, a timeout, or a body that could not be read. */
        data class UnknownNetworkError(override val exception: Exception) : Error()
    }
}
