/*
 * Lets this package's bottom sheets name ProxyBottomSheetFragment as their base.
 */
package co.rallaro.passes.organization.bottomsheet

typealias BaseBottomSheetDialogFragment = co.rallaro.uicomponents.bottomsheet.ProxyBottomSheetFragment
