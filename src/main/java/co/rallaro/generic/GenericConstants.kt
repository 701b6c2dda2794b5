/*
 * Holds the intent-extra keys and integer result codes for the generic splash screens in a
 * companion object, so callers import them as GenericConstants.Companion members. They are grouped
 * by the dual action, this-or-that, document photo, date picker and completion screens.
 */
package co.rallaro.generic

interface GenericConstants {
    companion object {
        // Dual action splash
        const val GENERIC_TOOLBAR_TYPE_HIDDEN = 997
        /**
         * Toolbar type values 997 to 999 sit directly below the dual action selection codes 1000
         * to 1002, so the two ranges do not overlap.
         */
        const val GENERIC_TOOLBAR_TYPE_CLOSE = 998
        const val GENERIC_TOOLBAR_TYPE_BACK = 999
        const val GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY = 1000
        const val GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY = 1001
        const val GENERIC_DUAL_ACTION_SPLASH_SELECTION_SKIP = 1002
        const val GENERIC_SECONDARY_BUTTON_TITLE = "generic_dual_action_splash_secondary_button_title"
        const val GENERIC_PRIMARY_BUTTON_TITLE = "generic_dual_action_splash_primary_button_title"
        const val GENERIC_SUB_TITLE = "generic_dual_action_splash_sub_title"
        /**
         * GenericCompletionActivity also reads GENERIC_TITLE, GENERIC_SUB_TITLE and
         * GENERIC_PRIMARY_BUTTON_TITLE, despite their dual-action names.
         */
        const val GENERIC_TITLE = "generic_dual_action_splash_title"
        const val GENERIC_SKIPPABLE = "generic_dual_action_skippable"
        const val GENERIC_TOOLBAR_TYPE = "generic_dual_action_splash_toolbar_type"
        const val GENERIC_DUAL_ACTION_SPLASH_SELECTION_KEY = "generic_dual_action_splash_selection"

        // This or that splash
        const val GENERIC_THIS_OR_THAT_PRIMARY_TITLE = "generic_this_or_that_primary_title"
        const val GENERIC_THIS_OR_THAT_SECONDARY_TITLE = "generic_this_or_that_secondary_title"
        const val GENERIC_THIS_OR_THAT_SELECTED_ITEM_KEY = "generic_this_or_that_selected_item_key"
        const val GENERIC_THIS_OR_THAT_SELECTION_KEY = "generic_this_or_that_selection_key"
        /**
         * Has the same value, 1002, as GENERIC_DUAL_ACTION_SPLASH_SELECTION_SKIP.
         */
        const val GENERIC_THIS_OR_THAT_SELECTION_PRIMARY = 1002
        const val GENERIC_THIS_OR_THAT_SELECTION_SECONDARY = 1003

        // Document photo splash
        const val GENERIC_DOCUMENT_PHOTO_NAME_KEY = "generic_document_photo_name_key"
        const val GENERIC_DOCUMENT_PHOTO_URI_KEY = "generic_document_photo_uri_key"
        const val GENERIC_DOCUMENT_PHOTO_CONFIRM_URI_KEY = "generic_document_confirm_photo_uri_key"
        const val GENERIC_DOCUMENT_PHOTO_CONFIRM_RESULT_KEY = "generic_document_confirm_photo_result_key"

        // Date Picker
        const val GENERIC_DATE_FORMAT = "yyyy-MM-dd"
        const val GENERIC_DATE_SUBMIT_PICKER_KEY = "generic_date_submit_picker_key"
        /**
         * This is the key name for the extra, not a day count.
         */
        const val GENERIC_DATE_MAX_DAYS_BACK = "generic_date_max_days_back"

        // Completion Screen
        const val GENERIC_COMPLETION_DRAWABLE = "generic_completion_drawable_icon"

    }
}
