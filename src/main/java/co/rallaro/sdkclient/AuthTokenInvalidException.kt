package co.rallaro.sdkclient

/**
 * An exception thrown when the auth token is invalid and can no longer be used.
 */
class AuthTokenInvalidException :
    Exception("The token is invalid and can not be used anymore")
