/*
 * Holds the shared Intent extra keys and integer codes that the generic screens in this package
 * use to pass input to each other and to return results. The string constants name Bundle entries
 * such as titles, button labels, the date result, the date range and document photo URIs. The Int
 * constants are values stored under those keys: toolbar variants and the choice reported back by
 * the dual-action and this-or-that screens.
 */
package co.rallaro.common.ui.generic

interface GenericConstants {

    companion object {
        /**
         * Date pattern used to format the date result, with a four-digit year and zero-padded
         * two-digit month and day.
         */
        const val GENERIC_DATE_FORMAT = "yyyy-MM-dd"
        const val GENERIC_DATE_SUBMIT_PICKER_KEY = "generic_date_submit_picker_key"
        /**
         * Key for an Int extra; the date picker uses a default of 1000 when it is absent or holds
         * another type.
         */
        const val GENERIC_DATE_MAX_DAYS_BACK = "generic_date_max_days_back"

        const val GENERIC_TOOLBAR_TYPE = "generic_dual_action_splash_toolbar_type"
        /**
         * Toolbar variants stored under GENERIC_TOOLBAR_TYPE, together with
         * GENERIC_TOOLBAR_TYPE_HIDDEN (997) further down.
         */
        const val GENERIC_TOOLBAR_TYPE_BACK = 999
        const val GENERIC_TOOLBAR_TYPE_CLOSE = 998

        const val GENERIC_SKIPPABLE = "generic_dual_action_skippable"
        const val GENERIC_COMPLETION_DRAWABLE = "generic_completion_drawable_icon"

        const val GENERIC_SUB_TITLE = "generic_dual_action_splash_sub_title"
        /**
         * The date picker screen also reads this title, the subtitle and the primary button title.
         */
        const val GENERIC_TITLE = "generic_dual_action_splash_title"
        const val GENERIC_PRIMARY_BUTTON_TITLE = "generic_dual_action_splash_primary_button_title"
        const val GENERIC_SECONDARY_BUTTON_TITLE = "generic_dual_action_splash_secondary_button_title"

        const val GENERIC_DUAL_ACTION_SPLASH_SELECTION_KEY = "generic_dual_action_splash_selection"
        /**
         * Result codes stored under GENERIC_DUAL_ACTION_SPLASH_SELECTION_KEY.
         */
        const val GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY = 1000
        const val GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY = 1001
        const val GENERIC_DUAL_ACTION_SPLASH_SELECTION_SKIP = 1002

        const val GENERIC_THIS_OR_THAT_PRIMARY_TITLE = "generic_this_or_that_primary_title"
        const val GENERIC_THIS_OR_THAT_SECONDARY_TITLE = "generic_this_or_that_secondary_title"

        const val GENERIC_THIS_OR_THAT_SELECTION_KEY = "generic_this_or_that_selection_key"
        const val GENERIC_THIS_OR_THAT_SELECTED_ITEM_KEY = "generic_this_or_that_selected_item_key"
        const val GENERIC_THIS_OR_THAT_SELECTION_PRIMARY = 1002
        const val GENERIC_THIS_OR_THAT_SELECTION_SECONDARY = 1003

        const val GENERIC_DOCUMENT_PHOTO_URI_KEY = "generic_document_photo_uri_key"
        const val GENERIC_DOCUMENT_PHOTO_NAME_KEY = "generic_document_photo_name_key"
        const val GENERIC_DOCUMENT_PHOTO_CONFIRM_URI_KEY = "generic_document_confirm_photo_uri_key"
        const val GENERIC_DOCUMENT_PHOTO_CONFIRM_RESULT_KEY =
            "generic_document_confirm_photo_result_key"

        const val GENERIC_TOOLBAR_TYPE_HIDDEN = 997
    }
}
