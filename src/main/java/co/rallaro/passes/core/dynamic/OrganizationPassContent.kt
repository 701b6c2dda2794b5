/*
 * Declares the serializable sealed hierarchy of organization pass content sections, so a `when`
 * over a section can be exhaustive without an else branch; each case is an immutable data class
 * compared by value.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

/**
 * Typed content sections of an organization pass.
 */
@Serializable
public sealed class OrganizationPassContent {

    /**
     * Either email may be null independently, and an empty sites list is allowed.
     */
    @Serializable
    public data class Access(
        val sites: List<OrganizationSite>,
        val adminEmail: String?,
        val accessEmail: String?,
    ) : OrganizationPassContent()

    /**
     * Shares the title-plus-items shape with DataSet; only the item type differs.
     */
    @Serializable
    public data class ItemsList(
        val title: String,
        val items: List<DynamicListField>,
    ) : OrganizationPassContent()

    /**
     * Items are DynamicDataSetField values rather than DynamicListField values.
     */
    @Serializable
    public data class DataSet(
        val title: String,
        val items: List<DynamicDataSetField>,
    ) : OrganizationPassContent()

    /**
     * Content known only by its content key.
     */
    @Serializable
    public data class UnknownContent(
        val contentKey: String,
    ) : OrganizationPassContent()
}
