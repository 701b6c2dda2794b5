/*
 * Holds the HTTP timeout in seconds and the names of the pass database and its table.
 */
package co.rallaro.pxmobileid.data

object Constants {
    const val HTTP_TIMEOUT_SEC = 30L
    const val MOBILE_ID_PASS_DATABASE = "mobile_id_pass_database"
    const val MOBILE_ID_PASS_TABLE = "mobile_id_pass_table"
}
