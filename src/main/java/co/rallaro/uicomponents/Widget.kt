/*
 * Generic render contract: a widget takes its State and returns its own type.
 */
package co.rallaro.uicomponents

interface Widget<out WIDGET: Widget<WIDGET, STATE>, in STATE: Widget.State> {

    fun render(state: STATE): WIDGET

    interface State
}
