/*
 * Everything one organisation pass card renders: background, logo, icon URLs, employee data and
 * status.
 */
package co.rallaro.passes.organization

import co.rallaro.passes.core.dynamic.PassStatuses

data class OrgPassCardContent(
    val backgroundImageUrl: String,
    val companyLogo: OrgPassCompanyLogo,
    val functionalityIcons: List<String>,
    val employeeData: OrgPassEmployeeData,
    val status: PassStatuses
)
