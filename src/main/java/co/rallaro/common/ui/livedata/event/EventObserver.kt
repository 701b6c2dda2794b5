/*
 * Hands each Event's content to the callback on its first consume only, and skips null events.
 */
package co.rallaro.common.ui.livedata.event

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnconsumedContent: (T) -> Unit) : Observer<Event<out T>> {
  override fun onChanged(event: Event<out T>?) {
    event?.consume()?.run {
      onEventUnconsumedContent(this)
    }
  }
}
