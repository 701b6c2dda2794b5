/*
 * Shared string constants for analytics and logging: event names, the parameter keys attached to
 * events, and the values those parameters take. The interface declares only constants, so each
 * field is implicitly public, static and final and is referenced by name elsewhere. The string,
 * not the constant name, is what gets recorded, so changing a value changes the recorded data
 * while renaming a constant does not.
 */
package co.rallaro.util;

public interface AnalyticsEvents {

	/**
	 * This first group uses upper-case strings, while every event, key and value string further
	 * down is lower-case, so the two groups never share a value.
	 */
	String REQUEST = "REQUEST";
	String NET_PRESENCE_RESOLVE = "NET_PRESENCE_RESOLVE";
	String LATENCY = "LATENCY";
	String USER_UNLOCK = "USER_UNLOCK";
	String PUSH_NOTIFICATION_RECEIVED = "PUSH_NOTIFICATION_RECEIVED";
	/**
	 * Some strings differ from their constant names: PUSH_NOTIFICATION_TYPE is just TYPE, the
	 * GEO_FENCE constants spell GEOFENCE as one word, GEO_FENCE_DEVICE_ID is DEVICE_ID, and
	 * NETWORK_ERROR below is NET_ERROR, so searches over recorded data must use the strings.
	 */
	String PUSH_NOTIFICATION_TYPE = "TYPE";
	String ADD_GEO_FENCE = "ADD_GEOFENCE";
	String REMOVE_GEO_FENCES = "REMOVE_GEOFENCES";
	String ADD_GEO_FENCES_ERROR = "ADD_GEOFENCES_ERROR";
	String REMOVE_GEO_FENCES_ERROR = "REMOVE_GEOFENCES_ERROR";
	String ENTER_GEO_FENCE = "ENTER_GEOFENCE";
	String ENTER_GEO_FENCE_ERROR = "ENTER_GEOFENCE_ERROR";
	String GEO_FENCE_LATITUDE = "GEOFENCE_LATITUDE";
	String GEO_FENCE_LONGITUDE = "GEOFENCE_LONGITUDE";
	String GEO_FENCE_DEVICE_ID = "DEVICE_ID";
	/**
	 * The string abbreviates BLUETOOTH to BT, as the bt_ parameter keys further down also do.
	 */
	String ENTER_GEO_FENCE_WITHOUT_BLUETOOTH = "ENTER_GEOFENCE_WITHOUT_BT";
	String GATT_EVENT = "GATT_EVENT";
	String GATT_ERROR = "GATT_ERROR";
	String NETWORK_ERROR = "NET_ERROR";

	String ERROR = "ERROR";
	String DEVICE = "DEVICE";
	String AUTH_REVOKED = "AUTH_REVOKED";
	String BLE_CONNECTED_TO_WRITE = "BLE_CONNECTED_TO_WRITE";
	String BLE_CONNECTED_TO_IDLE = "BLE_CONNECTED_TO_IDLE";

	// Analytics events
	String EVENT_LOGIN = "login";
	String EVENT_APP_OPENED = "app_opened";
	String EVENT_ACCOUNT_SETUP_STARTED = "account_setup_started";
	String EVENT_ACCOUNT_SETUP_CONTINUED = "account_setup_continued";
	String EVENT_ACCOUNT_SETUP_COMPLETED = "account_setup_completed";
	String EVENT_ACCOUNT_UPDATED = "account_updated";
	String EVENT_AUTO_UNLOCK_EXPECTED_VERYCLOSE = "auto_unlock_expected_veryclose";
	String EVENT_AUTO_UNLOCK_EXPECTED_CONTACT = "auto_unlock_expected_contact";
	String EVENT_MANUAL_UNLOCK = "manual_unlock";
	String EVENT_TROUBLESHOOT_CARDS = "troubleshoot_cards";
	String EVENT_TROUBLESHOOT_NETWORK = "troubleshoot_network";
	String EVENT_TROUBLESHOOT_FEEDBACK = "troubleshoot_feedback";
	String EVENT_TROUBLESHOOT_APP = "troubleshoot_app";
	/**
	 * The string reads provisioning rather than provision, matching
	 * EVENT_FIXTURE_PROVISIONING_COMPLETED instead of its own constant name.
	 */
	String EVENT_FIXTURE_PROVISION_STARTED = "fixture_provisioning_started";
	String EVENT_FIXTURE_PROVISIONING_COMPLETED = "fixture_provisioning_completed";
	String EVENT_FIXTURE_UPDATE_STARTED = "fixture_update_started";
	String EVENT_FIXTURE_UPDATE_IN_PROGRESS = "fixture_update_in_progress";
	String EVENT_FIXTURE_UPDATE_COMPLETED = "fixture_update_completed";
	String EVENT_FIXTURE_SETTINGS_UPDATED = "fixture_settings_updated";
	String EVENT_FIXTURE_REMOVED = "fixture_removed";
	String EVENT_FIXTURE_RESET = "fixture_reset";
	String EVENT_FIXTURE_UPDATE_RETRY = "fixture_update_retry";
	String EVENT_NOTIFICATION_CLICKED = "notification_clicked";
	String EVENT_CARD_ACTIVITY = "card_activity";
	String EVENT_EXPLORATION = "exploration";
	String EVENT_SETTINGS_UPDATED_LOCAL = "settings_updated_local";
	String EVENT_SETTINGS_UPDATED_GLOBAL = "settings_updated_global";
	String EVENT_ADMIN_ACTIVITIES = "admin_activities";
	String EVENT_SIGN_OUT = "sign_out";
	String EVENT_FIXTURE_UPDATE_STATUS_CHANGE = "fixture_update_status_change";

	// Analytics event parameters
	String PARAM_USER_ID = "proxy_user_id";
	/**
	 * Keys and their strings mostly match, but not always: PARAM_USER_ID is proxy_user_id,
	 * PARAM_HELP_PAGE_ACTIONS is help_actions, and PARAM_CARD_RECEIVED, PARAM_CARD_EXPIRED,
	 * PARAM_CARD_ACCEPTED and PARAM_CARD_DENIED drop the card prefix.
	 */
	String PARAM_DEVICE_ID = "device_id";
	String PARAM_APP_LAUNCH_REASON = "app_launch_reason";
	String PARAM_LOCAL_TOGGLED = "local_toggled";
	String PARAM_GLOBAL_TOGGLE = "global_toggle";
	String PARAM_SET_ORG_IMAGE = "set_org_image";
	String PARAM_NAME_SET = "name_set";
	String PARAM_EMAIL_SET = "email_set";
	String PARAM_EMAIL_VERIFIED = "email_verified";
	String PARAM_GEOFENCE_SET = "geofence_set";
	String PARAM_UPDATED_NAME = "updated_name";
	String PARAM_UPDATED_ITEM = "updated_item";
	String PARAM_CLICKED_ACTIVITY = "clicked_activity";
	String PARAM_SEARCHED_ACTIVITY = "searched_activity";
	String PARAM_APP_LAUNCHED_GEOFENCE = "app_launched_geofence";
	String PARAM_APP_LAUNCHED_NOTIFICATION = "app_launched_notification";
	String PARAM_APP_LAUNCHED_USER = "app_launched_user";
	String PARAM_EVENT_DESCRIPTION = "event_description";
	String PARAM_ACCOUNT_CLICKED_REPORT_ISSUE = "account_clicked_report_issue";
	String PARAM_PHOTO_SET = "photo_set";
	String PARAM_RESET_FACTORY_SW = "reset_factory_sw";
	String PARAM_RESET_FACTORY_FW = "reset_factory_fw";
	String PARAM_BUZZER_USED = "buzzer_used";
	String PARAM_REBOOT_READER = "reboot_reader";
	String PARAM_SDK_VERSION = "sdk_version";
	String PARAM_CARDS_REFRESHED = "cards_refreshed";
	String PARAM_VALID_TOKEN = "valid_token";
	String PARAM_CURRENT_EVENT_ID = "current_event_id";
	String PARAM_PREVIOUS_EVENT_ID = "previous_event_id";
	String PARAM_CHANGE_FIXTURE_NAME = "change_fixture_name";
	String PARAM_GEOFENCE_ALLOWED = "geofence_allowed";
	String PARAM_NOTIFICATIONS_ALLOWED = "notifications_allowed";
	String PARAM_WIFI_TOGGLED = "wifi_toggled";
	String PARAM_DATA_TOGGLED = "data_toggled";
	String PARAM_CARD_CLICKED = "card_clicked";
	String PARAM_FEEDBACK_CLICKED = "feedback_clicked";
	String PARAM_FIXTURES_NEARBY = "fixtures_nearby";
	String PARAM_APP_STATE = "app_state";
	String PARAM_ADV_ROAMING_ID = "adv_roaming_id";
	String PARAM_BT_ALLOWED = "bt_allowed";
	String PARAM_BT_ADVERTISER = "bt_advertiser";
	String PARAM_BT_SCANNER = "bt_scanner";
	String PARAM_BUILD_TARGET = "build_target";
	String PARAM_BUILD_VARIANT = "build_variant";
	/**
	 * This lower-case type is a different string from the upper-case TYPE of
	 * PUSH_NOTIFICATION_TYPE, so the two are separate keys wherever case matters.
	 */
	String PARAM_TYPE = "type";
	/**
	 * These card keys share their strings with VALUE_RECEIVED, VALUE_EXPIRED, VALUE_ACCEPTED and
	 * VALUE_DENIED. PARAM_ACCOUNT and PARAM_CARD_CLICKED likewise equal VALUE_ACCOUNT and
	 * VALUE_CARD_CLICKED, so a bare string from the data does not tell a key from a value.
	 */
	String PARAM_CARD_RECEIVED = "received";
	String PARAM_CARD_EXPIRED = "expired";
	String PARAM_ORG_ID = "org_id";
	String PARAM_CARD_ACCEPTED = "accepted";
	String PARAM_CARD_DENIED = "denied";
	String PARAM_ACCOUNT = "account";
	String PARAM_CONTENT = "content";
	String PARAM_TOGGLE_CARD = "toggle_card";
	String PARAM_TOGGLE_EVENT = "toggle_event";
	String PARAM_RSSI_FIXTURE = "rssi_fixture";
	String PARAM_FIXTURE_ID = "fixture_id";
	String PARAM_FACTORY_FW_VERSION = "factory_fw_version";
	String PARAM_FACTORY_SW_VERSION = "factory_sw_version";
	String PARAM_FIXTURE_FW_VERSION = "fixture_fw_version";
	String PARAM_FIXTURE_SW_VERSION = "fixture_sw_version";
	/**
	 * Each PREVIOUS_ key has a FUTURE_ counterpart (firmware, software, unlock mode and fixture
	 * range), except PARAM_PREVIOUS_EVENT_ID, which pairs with PARAM_CURRENT_EVENT_ID instead.
	 */
	String PARAM_FUTURE_FW_VERSION = "future_fw_version";
	String PARAM_FUTURE_SW_VERSION = "future_sw_version";
	String PARAM_PREVIOUS_FW_VERSION = "previous_fw_version";
	String PARAM_PREVIOUS_SW_VERSION = "previous_sw_version";
	String PARAM_BATTERY_STATE = "battery_state";
	String PARAM_BATTERY_SAVING_MODE = "battery_saving_mode";
	String PARAM_GEOFENCE_ON = "geofence_on";
	String PARAM_SIGNAL_ON = "signal_on";
	String PARAM_BT_ON = "bt_on";
	String PARAM_NOTIFICATIONS_ON = "notifications_on";
	String PARAM_INTERNET_ON = "internet_on";
	String PARAM_BT_SET = "bt_set";
	String PARAM_FIXTURES_UNLOCK_MODE = "fixtures_unlock_mode";
	String PARAM_FUTURE_UNLOCK_MODE = "future_unlock_mode";
	String PARAM_PREVIOUS_UNLOCK_MODE = "previous_unlock_mode";
	/**
	 * Two org id keys coexist: fixtures_orgid here and org_id above, written differently, so they
	 * stay distinct in the data.
	 */
	String PARAM_FIXTURES_ORGID = "fixtures_orgid";
	String PARAM_FIXTURE_TYPE = "fixture_type";
	String PARAM_FIXTURE_RSSI = "fixture_rssi";
	String PARAM_BATTERY_PERCENT = "battery_percent";
	String PARAM_CARD_ENABLED = "card_enabled";
	String PARAM_BACKGROUND_REFRESH_ALLOWED = "background_refresh_allowed";
	String PARAM_CELLULAR_DATA_ALLOWED = "cellular_data_allowed";
	String PARAM_CLICKED_OPEN_APP_SETTINGS = "clicked_open_app_settings";
	String PARAM_MAIN_CLICKED_GET_HELP = "main_clicked_get_help";
	String PARAM_HELP_PAGE_ACTIONS = "help_actions";
	String PARAM_REPORT_ISSUE_ACTIONS = "report_issue_actions";
	String PARAM_CLICKED_READER_BUZZER = "clicked_reader_buzzer";
	String PARAM_CLICKED_HELP_PRIVACY = "clicked_help_privacy";
	String PARAM_CLICKED_CARD = "clicked_card";
	String PARAM_NUMBER_OF_ACCEPTED_CARDS = "number_of_accepted_cards";
	String PARAM_VERY_CLOSE_ENTERED = "very_close_entered";
	String PARAM_FUTURE_FIXTURE_RANGE = "future_fixture_range";
	String PARAM_PREVIOUS_FIXTURE_RANGE = "previous_fixture_range";
	String PARAM_RSSI_NEARBY_FIXTURES = "rssi_nearby_fixtures";
	String PARAM_CONNECT_WIFI_STARTED = "connect_wifi_started";
	String PARAM_CONNECT_WIFI_COMPLETED = "connect_wifi_completed";
	String PARAM_AIRPLANEMODE_TOGGLED = "airplanemode_toggled";
	String PARAM_AIRPLANEMODE_ON = "airplanemode_on";
	String PARAM_FIXTURE_INTENT_MODE = "fixture_intent_mode";
	String PARAM_FIXTURE_DISTANCE = "fixture_distance";
	String PARAM_UPDATE_STATUS = "update_status";
	String PARAM_IS_NEAR = "is_near";
	String PARAM_BT_TOGGLED = "bt_toggled";

	String PARAM_NFC = "nfc";
	String PARAM_OAUTH = "oauth";
	String PARAM_PATH = "path";

	// Analytics event parameter values
	String VALUE_ACCOUNT = "account";
	String VALUE_NEW_DEVICE_CARD = "new_device_card";
	String VALUE_NEW_DEVICE_CARD_CLICKED = "new_device_card_clicked";
	String VALUE_DEVICE_CLICKED = "device_clicked";
	String VALUE_DEVICE_REFRESHED = "device_refreshed";
	String VALUE_REFRESH_DATA = "refresh_data";
	String VALUE_LOCATION_PERMISSION = "location_permission";
	String VALUE_ORG_CARD = "org_card";
	String VALUE_NAME = "name";
	String VALUE_BLUETOOTH = "bluetooth";
	String VALUE_NOTIFICATIONS = "notifications";
	String VALUE_MAIN = "main";
	String VALUE_HELP_CLICKED = "help_clicked";
	String VALUE_FOREGROUND = "foreground";
	String VALUE_BACKGROUND = "background";
	String VALUE_BANNER = "banner";
	String VALUE_NOTIFICATION = "notification";
	String VALUE_SYSTEM = "system";
	String VALUE_BOTH = "both";
	String VALUE_NONE = "none";
	String VALUE_NO = "no";
	String VALUE_USER = "user";
	String VALUE_SHORTCUT = "shortcut";
	String VALUE_PHOTO = "photo";
	String VALUE_X = "x";
	String VALUE_BIOMETRIC = "biometric";
	String VALUE_AIRPLANE = "airplane";
	String VALUE_CONTACT = "contact";
	String VALUE_VALID = "valid";
	String VALUE_INVALID = "invalid";
	String VALUE_UNKNOWN = "unknown";
	String VALUE_ACTIVITY_ENTERED = "activity_entered";
	String VALUE_ACTIVITY_SEARCHED = "activity_searched";
	String VALUE_GEOFENCE = "geofence";
	String VALUE_NEAR = "near";
	String VALUE_CARD = "card";
	String VALUE_ACCEPTED = "accepted";
	String VALUE_PRIVACY_CLICKED = "privacy_clicked";
	String VALUE_VIEW_HELP_GUIDE = "view_help_guide";
	String VALUE_REPORT_ISSUE = "report_issue";
	String VALUE_CARD_CLICKED = "card_clicked";
	String VALUE_WIFI = "wifi";
	String VALUE_DATA = "data";
	String VALUE_DEAD = "dead";
	String VALUE_PRO = "pro";
	String VALUE_NANO = "nano";
	String VALUE_PICO = "pico";
	String VALUE_TAP_IN = "tap-in";
	String VALUE_SIGNAL = "signal";
	String VALUE_EDGE = "edge";
	String VALUE_DENIED = "denied";
	String VALUE_RECEIVED = "received";
	String VALUE_EXPIRED = "expired";
	/**
	 * Of the multi-word value strings only tap-in and hands-free use hyphens; the rest, such as
	 * only_in_use below, use underscores, so a match on tap_in or hands_free finds neither.
	 */
	String VALUE_HANDS_FREE = "hands-free";
	String VALUE_ONLY_IN_USE = "only_in_use";
	String VALUE_ALWAYS = "always";
}
