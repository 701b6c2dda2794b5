/*
 * Company logo on a card: none, text content, or an image URL.
 */
package co.rallaro.passes.organization

sealed class OrgPassCompanyLogo {
    object None : OrgPassCompanyLogo()
    data class Text(val content: String) : OrgPassCompanyLogo()
    data class Image(val imageUrl: String) : OrgPassCompanyLogo()
}
