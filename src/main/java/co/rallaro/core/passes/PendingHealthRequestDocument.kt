/*
 * Holds an organization's name, id and two optional photo strings in a sealed Parcelable type with
 * two data variants carrying identical fields, so callers tell them apart only by subclass.
 */
package co.rallaro.core.passes

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PendingHealthRequestDocument(
    open val orgName: String,
    open val orgId: String,
    open val smallPhoto: String?,
    open val largePhoto: String?
) : Parcelable {

    /**
     * Data-class equality is per variant, never equal to TestResultPending.
     */
    @Parcelize
    data class VaccinePending(
        override val orgName: String,
        override val orgId: String,
        override val smallPhoto: String?,
        override val largePhoto: String?
    ) : PendingHealthRequestDocument(
        orgName = orgName,
        orgId = orgId,
        smallPhoto = smallPhoto,
        largePhoto = largePhoto
    )

    /**
     * Same fields as VaccinePending, separate type.
     */
    @Parcelize
    data class TestResultPending(
        override val orgName: String,
        override val orgId: String,
        override val smallPhoto: String?,
        override val largePhoto: String?
    ) : PendingHealthRequestDocument(
        orgName = orgName,
        orgId = orgId,
        smallPhoto = smallPhoto,
        largePhoto = largePhoto
    )
}
