/*
 * Lazily creates one shared instance that broadcasts posted AppMessage values to LiveData
 * observers.
 */
package co.rallaro.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MessageManager {
  companion object {
    private var manager: MessageManager? = null

    @Synchronized
    fun getInstance(): MessageManager {
      return if (manager != null) {
        manager!!
      } else {
        val ref = MessageManager()
        manager = ref
        ref
      }
    }


  }

  private val appMessage = MutableLiveData<AppMessage>()

  val appMessages: LiveData<AppMessage> get() = appMessage


  fun postMessage(message: AppMessage) {
    // postValue is callable off the main thread; posts made before delivery collapse to the latest
    // value.
    appMessage.postValue(message)
  }

}
