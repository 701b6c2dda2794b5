/*
 * Names shared by the health data layer: the id of the single status row, the database and table
 * names, and a day count for test validity.
 */
package co.rallaro.pass.health.data

interface Constants {
    companion object {
        const val HEALTH_PASS_STATUS_KEY = "health_pass_status_key"
        const val PROXY_HEALTH_DATABASE = "proxy_health_database"
        const val HEALTH_REQUEST_IGNORE_TABLE = "health_request_ignore_table"
        const val HEALTH_STATUS_TABLE = "health_status_table"
        const val CDC_TEST_VALID_DAYS = 14
    }
}
