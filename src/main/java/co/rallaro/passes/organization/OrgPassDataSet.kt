/*
 * Holds a titled group of fields for an organization pass data section.
 */
package co.rallaro.passes.organization

data class OrgPassDataSet(
    val title: String,
    val fields: List<OrgPassDataSetField>
)
