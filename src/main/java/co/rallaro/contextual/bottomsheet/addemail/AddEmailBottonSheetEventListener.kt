/*
 * Callback the host activity implements to open the add-email screen.
 */
package co.rallaro.contextual.bottomsheet.addemail

interface AddEmailBottonSheetEventListener {

    fun onGoToAddEmailEvent()
}
