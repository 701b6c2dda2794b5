package co.rallaro.telemetry.setting

/**
 * Whether the express mode is enabled
 * 1. Key: EXPRESS_MODE_ENABLE_ATTRIBUTE
 * 2. Values: “true” / “false”
 */
const val EXPRESS_MODE_ENABLE_ATTRIBUTE = "enabled"

/**
 * The express mode's location service
 * 1. Key: EXPRESS_MODE_LOCATION_ATTRIBUTE
 * 2. Values: “when_in_use” / “always” / “denied”
 */
const val EXPRESS_MODE_LOCATION_ATTRIBUTE = "location"

/**
 * The express mode status set in user attribute
 * 1. Key: EXPRESS_MODE_USER_ATTRIBUTE
 * 2. Values: “true” / “false”
 */
const val EXPRESS_MODE_USER_ATTRIBUTE = "express_mode_status"
