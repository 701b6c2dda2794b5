/*
 * Holds app-wide constants in an interface's companion object, so callers read them as
 * Constants.NAME without any instance. The values cover the build type name, the log tag, intent
 * keys, file names, email type keys, notification IDs, and Room table and database names.
 */
package co.rallaro

interface Constants {
    companion object {
        // APP
        const val STAGING_BUILD_TYPE = "staging"
        const val DEBUG_LOG_TAG = "PXLOG"
        const val ACTION_SEND_FEEDBACK: String = "co.rallaro.sendFeedback"
        /**
         * Divisor between milliseconds and seconds, so 5000 ms / 1000 = 5 s.
         */
        const val MS_TO_S_EPOCH_CONVERSION_VALUE = 1000
        const val PERMISSION_REQUEST_CODE = 1001

        // Intents
        const val PARAM_EMPTY_VALUE = ""
        const val PLACEHOLDER = "-"
        const val PARAM_ALERT_TYPE = "alert_type"

        const val PROFILE_PHOTO_TEMP_FILE = "tempPhoto.jpeg"

        // Files
        const val FEATURE_FLAG_FILE_NAME = "featureFlagConfig.json"

        // emails
        const val EMAIL_TYPE_READER_WHITE = "email_type_reader_white"
        const val EMAIL_TYPE_READER_GREEN = "email_type_reader_green"
        const val EMAIL_TYPE_READER_GENERAL = "email_type_reader_general"
        const val EMAIL_TYPE_READER_NO_LIGHT = "email_type_reader_no_light"
        const val EMAIL_TYPE_GENERAL = "email_type_general"
        const val EMAIL_TYPE_DO_NOT_HAVE_PASS = "email_type_do_not_have_pass"
        /**
         * Declared as a Long so it can be passed to Long-typed delay parameters without a
         * conversion.
         */
        const val READER_REFRESH_DELAY = 5000L

        // Notifications
        const val APP_NOTIFICATION_ID = 9700
        const val FOREGROUND_SERVICE_NOTIFICATION_ID = 9800
        const val GEO_FENCE_NOTIFICATION_ID = 9900

        // proxy user
        const val PROXY_USER_TABLE = "proxy_user"
        const val PROXY_ROOM_DATABASE = "proxy_id_database"
        const val USER_CARDS_TABLE = "user_cards"
        const val PROXY_FIXTURES_TABLE = "proxy_fixtures"

        const val COLOR_TEST_SCHEDULE_LINK = "https://redirects.vendor.example/color/order-test/"
    }
}
