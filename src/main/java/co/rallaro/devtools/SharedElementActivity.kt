/*
 * Shows a view-binding layout and, on back press, reverses the shared element transition before
 * the activity finishes.
 */
package co.rallaro.devtools

import android.os.Bundle
import android.view.View
import co.rallaro.BaseActivity
import co.rallaro.databinding.ActivitySharedElemetsBinding

class SharedElementActivity : BaseActivity() {

    /**
     * NONE skips locking, because the binding is first read in onCreate on the main thread.
     */
    private val binding: ActivitySharedElemetsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySharedElemetsBinding.inflate(layoutInflater)
    }

    override fun setLayoutView(): View {
        return ActivitySharedElemetsBinding.inflate(layoutInflater).root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onBackPressed() {
        supportFinishAfterTransition()
        super.onBackPressed()
    }
}
