/*
 * Shows the account's profile as preference rows and sends row taps to edit screens. The view
 * model's user stream reaches the observer, which hands each account back to onUser and shows or
 * hides the photo row by account type. onUser then posts a model event that renderUser turns into
 * four rows. Taps call the view model, whose navigation event the observer turns into starting an
 * activity.
 */
package co.rallaro.settings.profile

import android.os.Bundle
import android.view.MenuItem
import android.widget.ScrollView
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.visible
import co.rallaro.core.user.UserAccount
import co.rallaro.databinding.ActivityProxyProfileBinding
import co.rallaro.settings.profile.name.ProfileEditNameActivity
import co.rallaro.uicomponents.preferences.NavigationPreferenceWidgetState
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class ProxyProfileActivity : Hilt_ProxyProfileActivity() {

    /**
     * Inflated on first access and then reused; LazyThreadSafetyMode.NONE skips locking, so it
     * must only be read on the main thread.
     */
    private val binding: ActivityProxyProfileBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProxyProfileBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity by viewModels(), so it and its LiveData survive configuration
     * changes.
     */
    private val viewModel: ProxyProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        registerObservers()
        registerListeners()
    }

    private fun registerListeners() {
        binding.cvProfileName.onClick {
            viewModel.onProfileName()
        }
        binding.cvProfileProfileImage.onClick {
            viewModel.onProfileImage()
        }
    }

    private fun registerObservers() {
        // Any result of consume other than the two handled values, null included, starts nothing.
        viewModel.navigation.observe(this) { nav ->
            when (nav.consume()) {
                ProxyProfileNavigation.PROFILE_NAME -> {
                    navigateTo(ProfileEditNameActivity::class.java)
                }
                ProxyProfileNavigation.PROFILE_IMAGE -> {
                    navigateTo(UpdatePhotoActivity::class.java)
                }
                else -> {}
            }
        }
        viewModel.userModel.observe(this) {
            renderUser(it.consume())
        }
        // Each emitted account is passed back to the view model to build the row model, then
        // decides whether the photo row is visible.
        viewModel.user.observe(this) { user ->

            viewModel.onUser(user)

            when (user) {
                is UserAccount.AnonymousUser -> {
                    setupAnonymousUser(user)
                }

                is UserAccount.ProxyUser -> {
                    setupProxyUser(user)
                }
            }
        }
    }

    /**
     * The photo row is shown for proxy users and hidden for anonymous ones; the account itself is
     * not read.
     */
    private fun setupProxyUser(user: UserAccount.ProxyUser) {
        binding.cvProfileProfileImage.visible()
    }

    private fun setupAnonymousUser(user: UserAccount.AnonymousUser) {
        binding.cvProfileProfileImage.gone()
    }

    /**
     * Returns without touching the rows when given null; otherwise rebuilds all four rows from the
     * model.
     */
    private fun renderUser(profileModel: ProxyProfileUiModel?) {
        if (profileModel == null) return

        binding.cvProfileName.render(
            NavigationPreferenceWidgetState(
                rowText = getString(R.string.proxy_profile_full_name),
                selectedValue = profileModel.name,
            )
        )

        binding.cvProfilePrimaryEmail.render(
            NavigationPreferenceWidgetState(
                rowText = getString(R.string.proxy_profile_primary_email),
                selectedValue = profileModel.email,
            )
        )

        binding.cvProfilePrimaryPhone.render(
            NavigationPreferenceWidgetState(
                rowText = getString(R.string.proxy_profile_primary_phone),
                selectedValue = profileModel.phone,
            )
        )

        // Birthday is read as epoch milliseconds and printed as year, month, day in the default
        // time zone, so 0 becomes 19700101 on a UTC device.
        val formatter = SimpleDateFormat(
            "yyyyMMdd",
            Locale.getDefault()
        )
        binding.cvProfileBirthday.render(
            NavigationPreferenceWidgetState(
                rowText = getString(R.string.proxy_profile_birthday),
                selectedValue = formatter.format(Date(profileModel.birthday)),
            )
        )
    }

    override fun setLayoutView(): ScrollView {
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow arrives as android.R.id.home; returning true marks the item
            // handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Finishes this activity directly instead of using the superclass's back handling.
     */
    override fun onBackPressed() {
        finish()
    }
}
