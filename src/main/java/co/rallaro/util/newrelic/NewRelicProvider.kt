/*
 * Starts the New Relic agent as soon as this class is constructed, using a token from string
 * resources, and passes attributes and the user id straight to the agent.
 */
package co.rallaro.util.newrelic

import android.content.Context
import co.rallaro.R
import com.newrelic.agent.android.NewRelic
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NewRelicProvider @Inject constructor(@ApplicationContext private val context: Context) {
    init {
        // Every construction calls start again.
        NewRelic.withApplicationToken(context.getString(R.string.new_relic_key)).start(context)
    }

    fun isStarted(): Boolean = NewRelic.isStarted()

    fun setAttribute(key: String, value: String): Boolean = NewRelic.setAttribute(key, value)

    fun setUserId(id: String?): Boolean = NewRelic.setUserId(id)
}
