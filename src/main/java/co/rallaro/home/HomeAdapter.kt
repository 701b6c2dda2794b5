/*
 * Shows the home screen list as a RecyclerView ListAdapter whose rows are the HomeAdapterElement
 * variants: header, ID, health, organization, promo, minimized promo, fallback, unknown and
 * footer. getItemViewType turns each element's class into an ordinal of the private holder-type
 * enum. onCreateViewHolder turns that ordinal back into an enum value to inflate the matching
 * binding and holder. onBindViewHolder hands the element to the holder's bind, which casts it back
 * to its own variant. User actions leave through HomeAdapterEventListener, and the health and
 * organization holders share the adapter's safeClickTimeMillis, so an accepted tap on either kind
 * of row blocks taps on both for the threshold window.
 */
package co.rallaro.home

import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.rallaro.R
import co.rallaro.common.ui.extensions.inflater
import co.rallaro.databinding.HomeAdapterFooterRowBinding
import co.rallaro.databinding.HomeAdapterHeaderRowBinding
import co.rallaro.databinding.PassItemHealthBinding
import co.rallaro.databinding.PassItemIdBinding
import co.rallaro.databinding.PassItemOrgBinding
import co.rallaro.databinding.PassItemUnknownBinding
import co.rallaro.databinding.PromoPassHomeRowBinding
import co.rallaro.databinding.PromoPassMinimizedHomeRowBinding
import co.rallaro.home.HomeAdapterElement.HealthPassConfig
import co.rallaro.home.HomeAdapterElement.HomeAdapterFooter
import co.rallaro.home.HomeAdapterElement.HomeAdapterHeader
import co.rallaro.home.HomeAdapterElement.IdPassConfig
import co.rallaro.home.HomeAdapterElement.OrgPassConfig
import co.rallaro.home.HomeAdapterElement.PassFallback
import co.rallaro.home.HomeAdapterElement.PromoPassSetup
import co.rallaro.home.HomeAdapterElement.PromoPassSetupMinimized
import co.rallaro.home.HomeAdapterElement.Unknown
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.dynamic.FormattableValue
import co.rallaro.passes.core.dynamic.PassStatuses
import co.rallaro.passes.organization.OrgPassCardContent
import co.rallaro.passes.organization.OrgPassCompanyLogo
import co.rallaro.passes.organization.OrgPassEmployeeData
import co.rallaro.passes.organization.buildFunctionalityIconsList
import co.rallaro.passes.organization.buildEmployeeData
import co.rallaro.passes.organization.buildCompanyLogo
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.pxmobileid.ui.loadAuthImageWithCache
import co.rallaro.uicomponents.cards.MobileIDPassWidget
import co.rallaro.uicomponents.cards.OrgPassWidget
import co.rallaro.uicomponents.passes.MinimizedPassWidget
import co.rallaro.uicomponents.passes.PromoPassWidget
import co.rallaro.uicomponents.util.loadAvatarWithGlide
import co.rallaro.uicomponents.util.loadUriWithGlide
import com.squareup.picasso.Picasso
import timber.log.Timber

/**
 * eventListener receives every click callback, mobileIdImageLoader is the Picasso instance used
 * for approved mobile ID photos, and resources supplies the footer's title string.
 */
class HomeAdapter(
    private val eventListener: HomeAdapterEventListener,
    private val mobileIdImageLoader: Picasso,
    private val resources: Resources
) : ListAdapter<HomeAdapterElement, HomeAdapter.HomeAdapterViewHolder>(DiffCallback()) {

    // Time of the last accepted pass click, used to ignore repeated taps
    private var safeClickTimeMillis = 0L

    companion object {
        /**
         * Only the ordinals travel through RecyclerView as view types. getItemViewType and
         * onCreateViewHolder both read this same enum, so reordering entries keeps them in step,
         * but each entry needs a branch in both.
         */
        private enum class HomeAdapterHolderType {
            HEADER,
            UNKNOWN,
            ID,
            HEALTH,
            ORG,
            PROMO_PASS,
            PROMO_PASS_MINIMIZED,
            FALLBACK,
            FOOTER
        }

        /**
         * Minimum gap in milliseconds between accepted health or organization clicks. The check is
         * strict: after a tap accepted at 5000, a tap at 5800 (gap 800) or at exactly 6000 (gap
         * 1000) is ignored, and one at 6001 is accepted.
         */
        private const val CLICK_THRESHOLD = 1000

        /**
         * Tells DiffUtil which rows of an old and a new list are the same entry and whether that
         * entry changed, so ListAdapter can animate moves and rebind only the rows that changed.
         */
        class DiffCallback : DiffUtil.ItemCallback<HomeAdapterElement>() {
            override fun areItemsTheSame(
                oldItem: HomeAdapterElement,
                newItem: HomeAdapterElement
            ): Boolean {
                // ID and organization passes are matched by id, unknown passes by the wrapped
                // pass, and the header by its photo reference, so a new photo counts as a new
                // header row. A PromoPassSetup followed by a PromoPassSetupMinimized with the same
                // title counts as the same row. Every other pairing, including two PromoPassSetup
                // entries or two health configs, falls back to the element's equals.
                return when {
                    oldItem is IdPassConfig && newItem is IdPassConfig ->
                        oldItem.idPassObject.id == newItem.idPassObject.id

                    oldItem is OrgPassConfig && newItem is OrgPassConfig ->
                        oldItem.orgPass.id == newItem.orgPass.id

                    oldItem is PromoPassSetup && newItem is PromoPassSetupMinimized ->
                        oldItem.title == newItem.title

                    oldItem is Unknown && newItem is Unknown ->
                        oldItem.unknownPass == newItem.unknownPass

                    oldItem is HomeAdapterHeader && newItem is HomeAdapterHeader ->
                        oldItem.userPhoto.photoRef == newItem.userPhoto.photoRef

                    else -> oldItem == newItem
                }
            }

            /**
             * DiffUtil asks this only after areItemsTheSame returned true. Matched ID and
             * organization rows count as unchanged only when the whole pass object is equal, and
             * every other pairing again uses the element's equals.
             */
            override fun areContentsTheSame(
                oldItem: HomeAdapterElement,
                newItem: HomeAdapterElement
            ): Boolean {
                return when {
                    oldItem is IdPassConfig && newItem is IdPassConfig ->
                        oldItem.idPassObject == newItem.idPassObject

                    oldItem is OrgPassConfig && newItem is OrgPassConfig ->
                        oldItem.orgPass == newItem.orgPass

                    oldItem is Unknown && newItem is Unknown ->
                        oldItem.unknownPass == newItem.unknownPass

                    else -> oldItem == newItem
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeAdapterViewHolder {
        // viewType is an ordinal produced by getItemViewType, so indexing values() recovers the
        // enum entry; a value outside the enum's range would throw.
        return when (HomeAdapterHolderType.values()[viewType]) {
            HomeAdapterHolderType.HEADER -> HomeAdapterHeaderViewHolder(
                HomeAdapterHeaderRowBinding.inflate(
                    parent.inflater(), parent, false
                )
            )

            HomeAdapterHolderType.ID -> HomeAdapterIdViewHolder(
                PassItemIdBinding.inflate(
                    parent.inflater(), parent, false
                )
            )

            HomeAdapterHolderType.HEALTH -> HomeAdapterHealthViewHolder(
                PassItemHealthBinding.inflate(
                    parent.inflater(), parent, false
                )
            )

            HomeAdapterHolderType.ORG -> HomeAdapterOrgViewHolder(
                PassItemOrgBinding.inflate(
                    parent.inflater(), parent, false
                )
            )

            HomeAdapterHolderType.PROMO_PASS -> HomeAdapterPromoPassViewHolder(
                PromoPassHomeRowBinding.inflate(
                    parent.inflater(), parent, false
                )
            )

            HomeAdapterHolderType.PROMO_PASS_MINIMIZED -> HomeAdapterPromoPassMinimizedViewHolder(
                PromoPassMinimizedHomeRowBinding.inflate(
                    parent.inflater(), parent, false
                )
            )

            HomeAdapterHolderType.UNKNOWN -> HomeAdapterUnknownViewHolder(
                PassItemUnknownBinding.inflate(
                    parent.inflater(), parent, false
                )
            )

            HomeAdapterHolderType.FOOTER -> HomeAdapterFooterViewHolder(
                HomeAdapterFooterRowBinding.inflate(
                    parent.inflater(), parent, false
                )
            )

            // The fallback row reuses the promo row layout and differs only in how its holder
            // handles clicks.
            HomeAdapterHolderType.FALLBACK -> HomeAdapterPassFallbackViewHolder(
                PromoPassHomeRowBinding.inflate(
                    parent.inflater(), parent, false
                )
            )
        }
    }

    /**
     * Binding is delegated so each holder does its own cast and wiring; getItem reads from the
     * list last submitted to ListAdapter.
     */
    override fun onBindViewHolder(holder: HomeAdapterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        // This when is an expression with no else branch, so it must cover every
        // HomeAdapterElement subtype. A new subtype needs a branch here, an enum entry, and a
        // holder in onCreateViewHolder.
        return when (getItem(position)) {
            is HomeAdapterHeader -> HomeAdapterHolderType.HEADER.ordinal
            is IdPassConfig -> HomeAdapterHolderType.ID.ordinal
            is HealthPassConfig -> HomeAdapterHolderType.HEALTH.ordinal
            is OrgPassConfig -> HomeAdapterHolderType.ORG.ordinal
            is PromoPassSetup -> HomeAdapterHolderType.PROMO_PASS.ordinal
            is PromoPassSetupMinimized -> HomeAdapterHolderType.PROMO_PASS_MINIMIZED.ordinal
            is Unknown -> HomeAdapterHolderType.UNKNOWN.ordinal
            is HomeAdapterFooter -> HomeAdapterHolderType.FOOTER.ordinal
            is PassFallback -> HomeAdapterHolderType.FALLBACK.ordinal
        }
    }


    /**
     * Declared inner so the holders can reach eventListener, resources, mobileIdImageLoader and
     * the shared click timestamp of their adapter instance.
     */
    abstract inner class HomeAdapterViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(adapterElement: HomeAdapterElement)
    }

    internal inner class HomeAdapterHeaderViewHolder(val binding: HomeAdapterHeaderRowBinding) :
        HomeAdapterViewHolder(binding) {
        override fun bind(adapterElement: HomeAdapterElement) {

            // The cast holds because getItemViewType routes only header elements to this holder
            // type; a mismatch would throw ClassCastException.
            val data = adapterElement as HomeAdapterHeader

            // A URL photo goes through the avatar loader, while a URI photo is parsed from its
            // string first; a null reference yields a null Uri instead of being parsed.
            when (val photo = data.userPhoto) {
                is HeaderConfigPictureHolder.UrlPhoto -> binding.ciProfileImage.loadAvatarWithGlide(
                    photo.photoRef
                )

                is HeaderConfigPictureHolder.UriPhoto -> binding.ciProfileImage.loadUriWithGlide(
                    photo.photoRef?.let { Uri.parse(it) }
                )
            }

            // Listeners are set on every bind because a recycled holder may have been bound to a
            // different element before.
            binding.ciProfileImage.setOnClickListener {
                eventListener.onOpenSettingsClick()
            }

        }
    }

    internal inner class HomeAdapterFooterViewHolder(val binding: HomeAdapterFooterRowBinding) :
        HomeAdapterViewHolder(binding) {
        override fun bind(adapterElement: HomeAdapterElement) {
            // The cast only confirms the element type. The footer carries no data, so the button
            // is built from a string resource and a drawable.
            adapterElement as HomeAdapterFooter
            binding.getHelpButton.render(
                MinimizedPassWidget.State.LocalIcon(
                    resources.getString(R.string.home_get_help_button_title),
                    R.drawable.ic_missing_a_pass,
                    PromoPassWidget.ButtonConfig(
                        "",
                        ""
                    )
                )
            ).onClick {
                eventListener.onHelpButtonClick()
            }
        }
    }

    internal inner class HomeAdapterIdViewHolder(val binding: PassItemIdBinding) :
        HomeAdapterViewHolder(binding) {
        override fun bind(adapterElement: HomeAdapterElement) {
            val data = adapterElement as IdPassConfig
            // The lambda captures this bind's pass object and binding; a later rebind replaces the
            // listener, so a tap always reports the element currently shown.
            binding.root.setOnClickListener { eventListener.onIdClick(data.idPassObject, binding) }

            val idPassObject = data.idPassObject
            // Pending passes render the pending state. Approved passes render the ID type, the
            // country (shown as N/A when missing), the full name and a photo lambda, which the
            // widget calls with its ImageView so Picasso loads the image through
            // loadAuthImageWithCache. Any other MobileIdPassObject subtype only logs an error and
            // calls no render.
            when (idPassObject) {
                is MobileIdPassObject.Pending -> binding.mobileId.render(MobileIDPassWidget.State.Pending)
                is MobileIdPassObject.Approved -> binding.mobileId.render(
                    MobileIDPassWidget.State.Approved(
                        idPassObject.idType.toMobileWidgetIdType(),
                        idPassObject.documentCountry ?: "N/A",
                        { imageView ->
                            mobileIdImageLoader.loadAuthImageWithCache(
                                idPassObject.image,
                                imageView
                            )
                        },
                        idPassObject.fullName,
                    )
                )
                else -> Timber.e("error: try to render a mobile id pass that is neither approved nor pending")
            }
        }
    }

    internal inner class HomeAdapterHealthViewHolder(val binding: PassItemHealthBinding) :
        HomeAdapterViewHolder(binding) {
        override fun bind(adapterElement: HomeAdapterElement) {
            val data = adapterElement as HealthPassConfig
            binding.root.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                // Debounces against the adapter-wide timestamp. Only an accepted tap moves the
                // timestamp, so ignored taps do not extend the window.
                if (currentClickTime - safeClickTimeMillis > CLICK_THRESHOLD) {
                    safeClickTimeMillis = currentClickTime

                    eventListener.onHealthClick(
                        data.healthPassState,
                        binding
                    )
                }
            }

            // render returns the widget, so the QR callback chains onto it. QR taps go straight to
            // the listener without the click debounce.
            binding.healthPassWidget.render(data.healthPassState)
                .onQrClick {
                    eventListener.onHealthPassQrClick(binding)
                }
        }
    }

    internal inner class HomeAdapterPromoPassViewHolder(val binding: PromoPassHomeRowBinding) :
        HomeAdapterViewHolder(binding) {
        override fun bind(adapterElement: HomeAdapterElement) {
            val data = adapterElement as PromoPassSetup
            binding.promoPassWidget.render(
                PromoPassWidget.PromoPassState(
                    data.title,
                    data.description,
                    data.imageUrl,
                    data.buttonConfig,
                )
            ).onClick {
                // Forwards whatever value the promo widget supplies to its click and minimize
                // callbacks, unchanged.
                eventListener.onPromoPassClick(it)
            }.onMinimize {
                eventListener.onPromoPassMinimize(it)
            }
        }
    }

    internal inner class HomeAdapterPromoPassMinimizedViewHolder(val binding: PromoPassMinimizedHomeRowBinding) :
        HomeAdapterViewHolder(binding) {
        override fun bind(adapterElement: HomeAdapterElement) {
            val data = adapterElement as PromoPassSetupMinimized
            binding.promoPassWidget.render(
                MinimizedPassWidget.State.RemoteIcon(
                    data.title,
                    data.imageUrl,
                    data.buttonConfig,
                )
            ).onClick {
                // The minimized row registers only a click callback, not a minimize callback.
                eventListener.onPromoPassClick(it)
            }
        }
    }

    internal inner class HomeAdapterPassFallbackViewHolder(val binding: PromoPassHomeRowBinding) :
        HomeAdapterViewHolder(binding) {
        override fun bind(adapterElement: HomeAdapterElement) {
            val data = adapterElement as PassFallback

            binding.promoPassWidget.render(
                PromoPassWidget.PromoPassState(
                    data.title,
                    data.description,
                    data.imageUrl,
                    data.buttonConfig,
                )
            ).onClick {
                // Unlike the promo rows, this ignores the widget's own callback value and sends
                // the element's buttonActionText instead. With no button config or no action text,
                // the tap does nothing.
                data.buttonConfig?.let { buttonConfig ->
                    buttonConfig.buttonActionText?.let { actionText ->
                        eventListener.onPromoPassClick(actionText)
                    }
                }
            }
        }
    }

    internal inner class HomeAdapterOrgViewHolder(val binding: PassItemOrgBinding) :
        HomeAdapterViewHolder(binding) {
        override fun bind(adapterElement: HomeAdapterElement) {
            val data = adapterElement as OrgPassConfig
            // The card is built in two steps: the pass cover is reduced to OrgPassCardContent
            // here, then mapped to the widget's state below.
            val contentState = extractCoverContent(data.orgPass)

            binding.root.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                // Uses the same strict one-second debounce as the health row, on the same shared
                // timestamp.
                if (currentClickTime - safeClickTimeMillis > CLICK_THRESHOLD) {
                    safeClickTimeMillis = currentClickTime

                    eventListener.onOrgClick(
                        data.orgPass,
                        binding
                    )
                }
            }
            val passState = contentState.toOrgPassWidgetState()
            binding.orgPassWidget.render(passState)
            // Visibility is set explicitly after render on every bind.
            binding.orgPassWidget.visibility = View.VISIBLE
        }

        /**
         * The background becomes a URL only when it is an image value; otherwise it is an empty
         * string. The top-left slot yields the company logo, the top-right slot the feature icons,
         * and the bottom pane's title, subtitle and avatar the employee data. The pass status is
         * carried along for the pending flag.
         */
        private fun extractCoverContent(orgPass: Pass.Organization): OrgPassCardContent {
            val backgroundImageUrl =
                orgPass.cover.background.let { it as? FormattableValue.Image }?.url ?: ""
            val companyLogo = orgPass.cover.topLeft.buildCompanyLogo()
            val functionalityIcons = orgPass.cover.topRight.buildFunctionalityIconsList()
            val employeeData = buildEmployeeData(
                orgPass.cover.bottomPaneTitle,
                orgPass.cover.bottomPaneSubTitle,
                orgPass.cover.bottomPaneAvatar
            )
            return OrgPassCardContent(
                backgroundImageUrl,
                companyLogo,
                functionalityIcons,
                employeeData,
                orgPass.status
            )
        }

        /**
         * Converts the card content into the widget's state. The logo and employee data are
         * translated into the widget's own types by the helpers below, and the pending flag comes
         * from the status.
         */
        private fun OrgPassCardContent.toOrgPassWidgetState(): OrgPassWidget.OrgPassState {
            return OrgPassWidget.OrgPassState(
                backgroundImageUrl,
                companyLogo.buildCompanyLogo(),
                functionalityIcons,
                employeeData.buildEmployeeData(),
                this.isPending()
            )
        }

        /**
         * Only PassStatuses.PENDING gives true; every other status renders as not pending.
         */
        private fun OrgPassCardContent.isPending(): Boolean {
            return when (status) {
                PassStatuses.PENDING -> true
                else -> false
            }
        }

        /**
         * None maps to the widget's shared EMPTY value; Some passes its subtitle, title and avatar
         * URL, in that order, to the widget's constructor.
         */
        private fun OrgPassEmployeeData.buildEmployeeData(): OrgPassWidget.EmployeeData {
            return when (this) {
                is OrgPassEmployeeData.None -> OrgPassWidget.EmployeeData.EMPTY
                is OrgPassEmployeeData.Some -> OrgPassWidget.EmployeeData(
                    this.subtitle,
                    this.title,
                    this.avatarUrl
                )
            }
        }

        /**
         * Each logo case maps to the matching widget case: None becomes an empty logo, and the
         * image URL or text content is copied across.
         */
        private fun OrgPassCompanyLogo.buildCompanyLogo(): OrgPassWidget.CompanyLogo {
            return when (this) {
                is OrgPassCompanyLogo.None -> OrgPassWidget.CompanyLogo.Empty
                is OrgPassCompanyLogo.Image -> OrgPassWidget.CompanyLogo.Image(imageUrl)
                is OrgPassCompanyLogo.Text -> OrgPassWidget.CompanyLogo.Text(content)
            }
        }

    }

    internal inner class HomeAdapterUnknownViewHolder(val binding: PassItemUnknownBinding) :
        HomeAdapterViewHolder(binding) {
        override fun bind(adapterElement: HomeAdapterElement) {
            val data = adapterElement as Unknown

            // The row shows a fixed title instead of pass data, and a tap passes the wrapped pass
            // to the listener.
            binding.root.setOnClickListener { eventListener.onUnknownClick(data.unknownPass) }
            binding.passTitle.text = "Unknown Pass Type"
        }
    }
}
