/*
 * Shows the detail screen for one organization pass: a pass card, data sets, lists, site access
 * info, nearby readers and a badge shortcut. onCreate sets up the toolbar and click listeners,
 * which mostly forward to OrgPassViewModel. It then attaches LiveData observers and last calls
 * initWith with the pass id read from the intent. Each observer maps a view-model type (card
 * content, data sets, lists, site access, mini contextual state) into the matching widget state
 * and renders it. The badge, nearby readers and help screens open through the view model's
 * navigation events, while the sites and email buttons act directly.
 */
package co.rallaro.passes.organization

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.util.Pair
import androidx.recyclerview.widget.SimpleItemAnimator
import co.rallaro.BaseActivity
import co.rallaro.R
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.openEmailAppOrPicker
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.visible
import co.rallaro.contextual.ContextualEventsAdapter
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.databinding.ActivityOrgPassBinding
import co.rallaro.nearby.ReadersNearbyActivity
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.dynamic.PassStatuses
import co.rallaro.passes.organization.badge.OrgPassBadgeActivity
import co.rallaro.passes.organization.sites.OrgPassSitesActivity
import co.rallaro.troubleshoot.gethelp.GetHelpActivity
import co.rallaro.uicomponents.DateFormatters
import co.rallaro.uicomponents.buttons.ButtonState
import co.rallaro.uicomponents.cards.OrgPassWidget
import co.rallaro.uicomponents.passes.DataSetWidget
import co.rallaro.uicomponents.passes.ListWidget
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject

/**
 * Hilt entry point, which lets dateFormatters be field-injected during super.onCreate, before any
 * observer below renders a date.
 */
@AndroidEntryPoint
class OrgPassActivity : BaseActivity() {

    companion object {
        private const val PASS_ID = "PASS_ID"

        /**
         * Uses the same key that passId reads back; the value must arrive as a String, or the lazy
         * read in passId fails.
         */
        fun getStartParams(pass: Pass.Organization): Map<String, Serializable> = mapOf(
            PASS_ID to pass.id
        )
    }

    @Inject
    internal lateinit var dateFormatters: DateFormatters

    /**
     * Inflated on first access, whether from setLayoutView or onCreate; NONE skips locking, so it
     * must only be touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOrgPassBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<OrgPassViewModel>()

    // The pass id is a required String extra of the launching intent
    private val passId: String by lazy {
        // With no extras at all this is null, so require below throws IllegalArgumentException
        // just as for a missing or non-String value.
        val value = intent.extras?.get(PASS_ID)
        require(value is String) {
            "Couldn't find extra with key \"$PASS_ID\" from type ${String::class.java.canonicalName}"
        }
        value
    }

    /**
     * Created lazily so the view model is already resolved when setupView first reads it.
     */
    private val contextualAdapter by lazy {
        ContextualEventsAdapter(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // An empty title keeps the toolbar text blank while the up arrow stays.
            title = ""
        }

        setupView()
        observeViewModel()
    }

    private fun setupView() {
        binding.viewBadge.setAnimationEnabled(false)
        binding.seeExtraReadersButton.setOnClickListener { viewModel.onSeeAllReaders() }
        binding.viewBadge.setOnClickListener { viewModel.onBadgeClicked() }
        // Refresh is the only listener that passes the pass id to the view model.
        binding.doorRefresh.setOnClickListener { viewModel.onRefresh(passId) }
        binding.getHelpButton.setOnClickListener { viewModel.onGetHelpClicked() }

        binding.contextualEventsRecyclerview.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // With the animator removed, submitList updates swap rows without any item animation.
            itemAnimator = null
            adapter = contextualAdapter
        }
    }

    private fun observeViewModel() {
        // A finish event is handled like the system back press.
        viewModel.finish.observe(this) { onBackPressed() }

        viewModel.passCard.observe(this) {
            binding.orgPassWidget.render(it.toOrgPassWidgetState())
        }

        viewModel.passDataSets.observe(this) {
            binding.dataSetsContainer.renderDataSets(it)
        }

        viewModel.passDataSets.observe(this) {
            binding.dataSetsContainer.renderDataSets(it)
        }

        viewModel.refreshing.observe(this) { isRefreshing ->
            if (isRefreshing) {
                binding.doorRefresh.buttonAnimate()
            } else {
                binding.doorRefresh.endButtonAnimate()
            }
        }

        viewModel.passLists.observe(this) {
            binding.listsContainer.renderLists(it)
        }

        viewModel.sitesInfo.observe(this) {
            renderAccessInfo(binding, it)
        }

        viewModel.badgeAvailability.observe(this) {
            binding.viewBadge.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Three layouts: no readers, all readers, or a subset plus a "see all" button. For
        // example, ItemsExtra with 3 doorsToShow out of 5 doors lists 3 rows and labels the button
        // with 5.
        viewModel.miniContextualState.observe(this) {
            when (it) {
                is MiniContextualState.NoItems -> setNoReaderState()
                is MiniContextualState.Items -> setReaderState(it.doors)
                is MiniContextualState.ItemsExtra -> setReaderExtraState(it.doorsToShow, it.doors.size)
            }
        }

        viewModel.navigation.observe(this) { event ->
            when (event.consume()) {
                OrgPassViewModel.NavigationEvent.ViewBadge -> {
                    // The badge view is shared with the badge screen under a transition name from
                    // resources, so it animates between the two activities.
                    navigateTo(
                        OrgPassBadgeActivity::class.java,
                        params = OrgPassBadgeActivity.getStartParams(passId),
                        sharedElements = *arrayOf(
                            Pair<View, String>(
                                binding.viewBadge,
                                getString(R.string.badge_activity_pass_widget_transaction_name)
                            )
                        )
                    )
                }
                is OrgPassViewModel.NavigationEvent.SeeAllReaders -> {
                    navigateTo(
                        ReadersNearbyActivity::class.java,
                        params = ReadersNearbyActivity.getStartParams(passId),
                    )
                }
                is OrgPassViewModel.NavigationEvent.GetHelp -> {
                    navigateTo(
                        GetHelpActivity::class.java,
                        params = mapOf(
                            "PARAM_ISSUE_TYPE" to "PARAM_ISSUE_TYPE",
                            "PARAM_LAUNCH_SOURCE" to "LAUNCH_SOURCE_PASS_DETAIL"
                        ),
                    )
                }
                else -> Unit
            }
        }

        // Runs after every observer is attached. It is also the first read of passId in onCreate,
        // so a missing extra fails here.
        viewModel.initWith(passId)
    }

    override fun setLayoutView(): View = binding.root

    private fun setNoReaderState() = with(binding) {
        noReadersNearbyContainer.visible()
        contextualEventsRecyclerview.gone()
        seeExtraReadersButton.gone()
    }

    private fun setReaderState(doors: List<ContextualEvent>) = with(binding) {
        noReadersNearbyContainer.gone()
        contextualEventsRecyclerview.visible()
        seeExtraReadersButton.gone()
        contextualAdapter.submitList(doors)
    }

    private fun setReaderExtraState(doorsToShow: List<ContextualEvent>, totalDoors: Int) = with(binding) {
        noReadersNearbyContainer.gone()
        contextualEventsRecyclerview.visible()
        seeExtraReadersButton.visible()
        // The label shows the total door count, not the number of rows in the list.
        seeExtraReadersButton.render(ButtonState.Black(getString(R.string.see_all_readers, totalDoors)))
        seeExtraReadersButton.setAnimationEnabled(false)
        contextualAdapter.submitList(doorsToShow)
    }

    private fun OrgPassCardContent.toOrgPassWidgetState(): OrgPassWidget.OrgPassState {
        return OrgPassWidget.OrgPassState(
            backgroundImageUrl = backgroundImageUrl,
            companyLogo = companyLogo.build(),
            functionalityLabelsUrls = functionalityIcons,
            employeeData = employeeData.build(),
            pending = isPending(),
        )
    }

    /**
     * Pending only when status equals PassStatuses.PENDING; every other status renders as not
     * pending.
     */
    private fun OrgPassCardContent.isPending(): Boolean {
        return status == PassStatuses.PENDING
    }

    private fun OrgPassCompanyLogo.build(): OrgPassWidget.CompanyLogo {
        return when (this) {
            is OrgPassCompanyLogo.Image -> OrgPassWidget.CompanyLogo.Image(imageUrl)
            is OrgPassCompanyLogo.None -> OrgPassWidget.CompanyLogo.Empty
            is OrgPassCompanyLogo.Text -> OrgPassWidget.CompanyLogo.Text(content)
        }
    }

    private fun OrgPassEmployeeData.build(): OrgPassWidget.EmployeeData {
        return when (this) {
            is OrgPassEmployeeData.None -> OrgPassWidget.EmployeeData.EMPTY
            is OrgPassEmployeeData.Some -> OrgPassWidget.EmployeeData(
                label = subtitle,
                name = title,
                photoUrl = avatarUrl
            )
        }
    }

    /**
     * Rebuilds the container on every emission: old widgets are removed, then one full-width
     * DataSetWidget is added per data set in list order. An empty list leaves the container empty.
     */
    private fun ViewGroup.renderDataSets(dataSets: List<OrgPassDataSet>) {
        if (childCount > 0) {
            removeAllViews()
        }
        for (dataSet in dataSets) {
            val view = DataSetWidget(this@OrgPassActivity)
            view.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Added to the container before render, so the widget already has its layout params
            // when it draws its state.
            addView(view)
            view.render(dataSet.toDataSetWidgetState())
        }
    }

    private fun OrgPassDataSet.toDataSetWidgetState(): DataSetWidget.DataSetState {
        // Every data set becomes a Title state whose rows keep the order of fields.
        return DataSetWidget.DataSetState.Title(title, fields.map { it.toDataSetWidgetStateItem() })
    }

    private fun OrgPassDataSetField.toDataSetWidgetStateItem(): DataSetWidget.DataSetRow {
        return when (this) {
            is OrgPassDataSetField.DateField -> DataSetWidget.DataSetRow.Text(label, dateFormatters.formatForDataSetWidget(date))
            is OrgPassDataSetField.Image -> DataSetWidget.DataSetRow.Image(label, imageUrl)
            is OrgPassDataSetField.Text -> DataSetWidget.DataSetRow.Text(label, value)
        }
    }

    /**
     * Same rebuild-on-every-emission rule as renderDataSets, with one ListWidget per list.
     */
    private fun ViewGroup.renderLists(lists: List<OrgPassList>) {
        if (childCount > 0) {
            removeAllViews()
        }
        for (list in lists) {
            val view = ListWidget(this@OrgPassActivity)
            view.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(view)
            view.render(list.toListWidgetState())
        }
    }

    private fun OrgPassList.toListWidgetState(): ListWidget.ListState {
        return ListWidget.ListState(title, items.map { it.toListWidgetRowState() })
    }

    private fun OrgPassListItem.toListWidgetRowState(): ListWidget.ListRow {
        // Each item subtype picks the row layout that carries exactly its fields.
        return when (this) {
            is OrgPassListItem.Full -> ListWidget.ListRow.IconTitleSubtitle(iconUrl, title, subtitle)
            is OrgPassListItem.IconTitle -> ListWidget.ListRow.IconTitle(iconUrl, title)
            is OrgPassListItem.Title -> ListWidget.ListRow.TitleOnly(title)
            is OrgPassListItem.TitleSubtitle -> ListWidget.ListRow.TitleSubtitle(title, subTitle)
        }
    }

    /**
     * None hides the whole access section; Info shows it and fills it in renderInfo.
     */
    private fun renderAccessInfo(binding: ActivityOrgPassBinding, accessInfo: OrgPassSiteAccess) {
        when (accessInfo) {
            is OrgPassSiteAccess.Info -> renderInfo(binding, accessInfo)
            is OrgPassSiteAccess.None -> binding.accessInfoContainer.visibility = View.GONE
        }
    }

    private fun renderInfo(binding: ActivityOrgPassBinding, accessInfo: OrgPassSiteAccess.Info) {
        val adminEmail = accessInfo.adminEmail
        val accessEmail = accessInfo.accessEmail

        binding.accessInfoContainer.visibility = View.VISIBLE

        // The button is hidden when there are zero sites, but its click listener is still
        // attached.
        binding.accessInfoSitesButton.visibility = if (accessInfo.siteCount != 0) View.VISIBLE else View.GONE
        binding.accessInfoSitesButton.setOnClickListener {
            navigateTo(
                OrgPassSitesActivity::class.java,
                params = OrgPassSitesActivity.getStartParams(passId)
            )
        }

        // siteCount serves both as the plural quantity and as the format argument, so 1 picks the
        // singular text and 4 the plural text with "4".
        binding.accessInfoButtonLabel.text = resources.getQuantityString(
            R.plurals.sites_access,
            accessInfo.siteCount,
            accessInfo.siteCount
        )

        // The email row is hidden only when both addresses are null or empty.
        binding.accessInfoSitesEmailContainer.visibility =
            if (adminEmail.isNullOrEmpty() && accessEmail.isNullOrEmpty()) View.GONE else View.VISIBLE

        // A null admin address leaves the button's visibility untouched; a blank one hides it.
        adminEmail?.let { email ->
            binding.adminEmailButton.visibility = if (email.isBlank()) View.GONE else View.VISIBLE

            binding.adminEmailButton.setOnClickListener {
                openEmailTo(email)
            }
        }

        // Same rule as the admin address: null leaves the button unchanged, blank hides it.
        accessEmail?.let { email ->
            binding.requestAccessEmailButton.visibility =
                if (email.isBlank()) View.GONE else View.VISIBLE

            binding.requestAccessEmailButton.setOnClickListener {
                openEmailTo(email)
            }
        }
    }

    private fun openEmailTo(to: String) {
        openEmailAppOrPicker(
            to,
            "",
            "",
            arrayListOf(),
            ""
        )
    }

    /**
     * Closing is left to the view model, which can answer through its finish event; returning true
     * marks the up press as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        viewModel.onCloseClicked()
        return true
    }
}
