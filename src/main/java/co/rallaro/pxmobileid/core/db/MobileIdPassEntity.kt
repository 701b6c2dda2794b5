/*
 * Room row for one mobile ID pass, keyed by id, that stores the decision as a string alongside
 * nullable document and holder fields. A companion factory makes a placeholder row, and
 * toMobileIdPassObject maps a row to the MobileIdPassObject variant that its decision selects.
 */
package co.rallaro.pxmobileid.core.db

import androidx.room.Entity
import androidx.room.PrimaryKey

import co.rallaro.pxmobileid.data.Constants
import co.rallaro.pxmobileid.data.MobileIdPassObject

@Entity(tableName = Constants.MOBILE_ID_PASS_TABLE)
data class MobileIdPassEntity(
  @PrimaryKey val id: String,
  val issuanceDate: String?,
  val birthDate: String?,
  val decision: String,
  val documentBack: String?,
  val documentCountry: String?,
  val documentFront: String?,
  val documentNumber: String?,
  val documentType: String?,
  val documentValidFrom: String?,
  val documentValidUntil: String?,
  val familyName: String?,
  val gender: String?,
  val givenName: String?,
  val image: String?,
  val created: String?,
  val failureReason: String?,
) {
  /**
   * These are the only decision strings that toMobileIdPassObject recognises; any other value maps
   * to Pending.
   */
  companion object {
    const val DECISION_APPROVED = "approved"
    const val DECISION_DECLINED = "declined"
    const val DECISION_EXPIRED = "expired"
    const val DECISION_NEED_REVIEW = "needs-review"
    const val DECISION_PENDING = "pending"

    /**
     * Only id and the pending decision are set and every other field is null, so the row maps to
     * Pending.
     */
    fun createPendingEntity(id: String): MobileIdPassEntity {
      return MobileIdPassEntity(
        id = id,
        issuanceDate = null,
        birthDate = null,
        decision = DECISION_PENDING,
        documentBack = null,
        documentCountry = null,
        documentFront = null,
        documentNumber = null,
        documentType = null,
        documentValidFrom = null,
        documentValidUntil = null,
        familyName = null,
        gender = null,
        givenName = null,
        image = null,
        created = null,
        failureReason = null,
      )
    }
  }
  /**
   * Matching is by exact, case-sensitive string, so "Approved" matches no constant and falls
   * through to the else branch, giving Pending.
   */
  fun toMobileIdPassObject(): MobileIdPassObject {
    return when (decision) {
      // Expired, needs-review and declined carry only id and failureReason; the other columns are
      // dropped.
      DECISION_EXPIRED -> MobileIdPassObject.Expired(
        id = id,
        reason = failureReason,
      )

      DECISION_PENDING -> MobileIdPassObject.Pending(
        id = id,
      )

      DECISION_NEED_REVIEW -> MobileIdPassObject.NeedsReview(
        id = id,
        reason = failureReason,
      )

      DECISION_DECLINED -> MobileIdPassObject.Declined(
        id = id,
        reason = failureReason,
      )

      // Only approved copies the document and holder fields, and even here issuanceDate and
      // failureReason are not passed on.
      DECISION_APPROVED -> MobileIdPassObject.Approved(
        id = this.id,
        birthDate = this.birthDate,
        documentBack = this.documentBack,
        documentCountry = this.documentCountry,
        documentFront = this.documentFront,
        documentNumber = this.documentNumber,
        documentType = this.documentType,
        documentValidFrom = this.documentValidFrom,
        documentValidUntil = this.documentValidUntil,
        familyName = this.familyName,
        gender = this.gender,
        givenName = this.givenName,
        image = this.image,
        created = this.created,
      )

      else -> MobileIdPassObject.Pending(
        id = id,
      )
    }
  }
}
