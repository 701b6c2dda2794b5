/*
 * Gives the kiosk-details sheet base, typed by its binding, a name here.
 */
package co.rallaro.contextual.bottomsheet.addemail

typealias BaseBottomSheetDialogFragment<VB> =
    co.rallaro.contextual.bottomsheet.kioskdetails.BaseBottomSheetFragment<VB>
