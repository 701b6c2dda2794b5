/*
 * Shows an organization pass badge for the pass id given in the launching intent. onCreate
 * inflates the layout, wires the close button, attaches LiveData observers, then hands the id to
 * the view model. The view model answers through badgeInfo, rendered as either a toast or a filled
 * badge widget, and through finish, which closes the screen.
 */
package co.rallaro.passes.organization.badge

import android.os.Bundle
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.databinding.ActivityOrgPassBadgeBinding
import co.rallaro.uicomponents.cards.DigitalBadgeWidget
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class OrgPassBadgeActivity : Hilt_OrgPassBadgeActivity() {

  companion object {

    private const val EXTRA_PARAM_PASS_ID = "EXTRA_PARAM_ORG_ID"

    /**
     * The map pairs the key that `id` reads with the given pass id.
     */
    fun getStartParams(passId: String) = mapOf(
      EXTRA_PARAM_PASS_ID to passId
    )
  }

  private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityOrgPassBadgeBinding.inflate(layoutInflater) }
  private val viewModel: OrgPassBadgeViewModel by viewModels()

  // Reads the pass id from the intent extras; fails if it is missing or not a String
  private val id: String by lazy {
    // The value is untyped; missing extras or a missing key give null, which fails the String
    // check below.
    val value = intent.extras?.get(EXTRA_PARAM_PASS_ID)
    if (value !is String) {
      throw IllegalArgumentException(
        "Couldn't find extra with key \"$EXTRA_PARAM_PASS_ID\" from type " + String::class.java.canonicalName
      )
    }
    value
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    safeScreenshot()
    // The first access to binding here inflates the layout.
    setContentView(binding.root)

    initListeners()
    initObservers()
    loadData()
  }

  private fun initObservers() {
    viewModel.badgeInfo.observe(this) { renderBadge(it) }
    viewModel.finish.observe(this) { finishAfterTransition() }
  }

  private fun renderBadge(orgPassBadge: OrgPassBadge) {
    // Exhaustive over both sealed subtypes, so a new subtype must be handled here.
    when (orgPassBadge) {
      is OrgPassBadge.None -> {
        // Only a toast is shown; the screen stays open with whatever was rendered before.
        makeShortToast(getString(R.string.badge_not_found))
      }

      is OrgPassBadge.BadgeContent -> {
        binding.tvMainTitle.text = orgPassBadge.mainTitle
        // Fields are passed by position, so their order must match the BadgeInfo constructor.
        binding.badgeWidget.render(
          DigitalBadgeWidget.BadgeInfo(
            orgPassBadge.headerBackground,
            orgPassBadge.headerTitle,
            orgPassBadge.avatar,
            orgPassBadge.subTitle,
            orgPassBadge.name,
            orgPassBadge.description,
            orgPassBadge.footer
          )
        )
      }
    }
  }

  private fun initListeners() {
    binding.ivClose.setOnClickListener { viewModel.onCloseClicked() }
  }

  private fun loadData() {
    // Reading id here throws if the extra is absent, failing onCreate.
    viewModel.initWith(id)
  }
}
