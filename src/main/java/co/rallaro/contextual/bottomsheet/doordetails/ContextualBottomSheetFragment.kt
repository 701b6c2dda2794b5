/*
 * Lets this package refer to the shared bottom sheet fragment by this name.
 */
package co.rallaro.contextual.bottomsheet.doordetails

typealias ContextualBottomSheetFragment = co.rallaro.uicomponents.bottomsheet.ProxyBottomSheetFragment
