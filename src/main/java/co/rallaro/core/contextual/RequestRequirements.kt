package co.rallaro.core.contextual

/**
 * Sealed class representing different states or conditions related to requests.
 * These states or conditions help in determining the requirements for a certain request.
 *
 * @property None There is no specific requirement for a request.
 */
sealed class RequestRequirements {
    /**
     * Sits beside the two nested families, so an exhaustive when over RequestRequirements must
     * handle it as well.
     */
    object None : RequestRequirements()

    /**
     * Sealed class representing different states or conditions related to IDs.
     * These states or conditions help in determining the requirements for an ID.
     *
     * @property NotRequired An ID is not required for a certain operation.
     * @property Required An ID is required for a certain operation.
     */
    sealed class IDRequirements : RequestRequirements() {
        object NotRequired : IDRequirements()
        object Required : IDRequirements()
    }

    /**
     * Sealed class representing different states or conditions related to organizations.
     * These states or conditions help in determining the requirements for an organization.
     *
     * @property NotRequired An organization is not required for a certain operation.
     * @property Required An organization is required for a certain operation.
     */
    sealed class OrgRequirements : RequestRequirements() {
        object NotRequired : OrgRequirements()
        /**
         * Being a data class, two values are equal only when both orgId and orgName match; the
         * same orgId with another name compares unequal.
         */
        data class Required(val orgId: String, val orgName: String) : OrgRequirements()
    }
}
