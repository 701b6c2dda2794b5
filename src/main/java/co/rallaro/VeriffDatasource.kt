/*
 * Contract for reading and saving one Veriff session ID, where a read may return null.
 */
package co.rallaro

interface VeriffDatasource {
    fun getVeriffSessionId(): String?
    fun setVeriffSessionId(id: String)
}
