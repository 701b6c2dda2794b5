/*
 * Lists document kinds with a readable label each and maps them to the widget's MobileIdType,
 * where UNKNOWN gets the driver's license widget type.
 */
package co.rallaro.pxmobileid.data

import co.rallaro.uicomponents.cards.MobileIDPassWidget

enum class IdType(val typeString: String) {
    DRIVER_LICENSE("Driver’s License"),
    PASSPORT("Passport"),
    RESIDENCE_PERMIT("Residence Permit"),
    ID("ID"),
    UNKNOWN("Unknown");

    /**
     * The when is an expression over the enum, so it must cover all five constants; a new constant
     * needs a branch here.
     */
    fun toMobileWidgetIdType() = when(this) {
        DRIVER_LICENSE -> MobileIDPassWidget.MobileIdType.DRIVER_LICENSE
        PASSPORT -> MobileIDPassWidget.MobileIdType.PASSPORT
        RESIDENCE_PERMIT -> MobileIDPassWidget.MobileIdType.RESIDENCE_PERMIT
        ID -> MobileIDPassWidget.MobileIdType.ID
        UNKNOWN -> MobileIDPassWidget.MobileIdType.DRIVER_LICENSE
    }
}
