/*
 * The only navigation target the add-email sheet's view model emits.
 */
package co.rallaro.contextual.bottomsheet.addemail

enum class AddEmailBottonSheetNavigationEvent {

    ADD_EMAIL
}
