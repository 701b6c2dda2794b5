/*
 * Shows pending health-data share requests in a list and passes the user's choice to a listener.
 * ListAdapter diffs each submitted list with DiffCallback, and bind picks a render method by the
 * item's subtype. Vaccination and TestResult rows reset the share widget, render a
 * RequestWidgetState from the org's name and id, then register accept and decline callbacks. Both
 * callbacks of a row call the same listener method, so only the RequestWidgetStateOption they pass
 * tells accept from decline.
 */
package co.rallaro.health.passActivity

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.databinding.HealthPendingRequestListItemBinding
import co.rallaro.uicomponents.tappableActions.RequestWidgetState
import co.rallaro.uicomponents.tappableActions.RequestWidgetStateOption

/**
 * The listener receives the taps from every row, and resources formats the titles and button
 * labels when a row is bound.
 */
class HealthPendingRequestAdapter(
    private val listener: HealthPendingRequestAdapterClickListener,
    private val resources: Resources,
) : ListAdapter<PendingHealthRequestDocumentUi, HealthPendingRequestAdapter.ViewHolder>(
    DiffCallback()
) {

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; the binding is made
     * later, in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.health_pending_request_list_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pendingRequest = getItem(position)
        holder.bind(pendingRequest)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(pendingRequest: PendingHealthRequestDocumentUi) {
            // A new binding is made from itemView on each bind instead of being kept in the
            // holder.
            val binding = HealthPendingRequestListItemBinding.bind(itemView)
            when (pendingRequest) {
                is PendingHealthRequestDocumentUi.Vaccination -> {
                    renderVaccineShare(pendingRequest, binding)
                }
                is PendingHealthRequestDocumentUi.TestResult -> {
                    renderTestResultShare(pendingRequest, binding)
                }
                // Other request types are not rendered
                else -> {}
            }
        }
    }

    private fun renderVaccineShare(pendingRequest: PendingHealthRequestDocumentUi, binding: HealthPendingRequestListItemBinding) {
        // Holders are reused for other positions, so the widget is reset before render to drop any
        // state left from the row it showed before.
        binding.shareRequestWidget.resetState()
        // Arguments in order are the title with orgName filled into its format string, the accept
        // label, the decline label, null, and orgId.
        binding.shareRequestWidget.render(
            RequestWidgetState(
                resources.getString(
                    R.string.health_share_widget_vaccination_title,
                    pendingRequest.pendingRequest.orgName
                ),
                resources.getString(R.string.health_share_widget_accept_title),
                resources.getString(R.string.health_share_widget_decline_title),
                null,
                pendingRequest.pendingRequest.orgId
            )
        )

        // Callbacks are registered again on each bind and capture this item, so a tap reports the
        // orgName of the item last bound to the holder; orgId is not passed on.
        binding.shareRequestWidget.onClick { option ->
            listener.onPendingVaccineOption(option, pendingRequest.pendingRequest.orgName)
        }
        binding.shareRequestWidget.onDeclineClick { option ->
            listener.onPendingVaccineOption(option, pendingRequest.pendingRequest.orgName)
        }
    }

    private fun renderTestResultShare(
        pendingRequest: PendingHealthRequestDocumentUi.TestResult,
        binding: HealthPendingRequestListItemBinding
    ) {
        binding.shareRequestWidget.resetState()
        // This differs from the vaccination row only in its title string and in the listener
        // method its callbacks call.
        binding.shareRequestWidget.render(
            RequestWidgetState(
                resources.getString(
                    R.string.health_share_widget_test_title,
                    pendingRequest.pendingRequest.orgName
                ),
                resources.getString(R.string.health_share_widget_accept_title),
                resources.getString(R.string.health_share_widget_decline_title),
                null,
                pendingRequest.pendingRequest.orgId
            )
        )
        binding.shareRequestWidget.onClick { option ->
            listener.onPendingTestOption(option, pendingRequest.pendingRequest.orgName)
        }
        binding.shareRequestWidget.onDeclineClick { option ->
            listener.onPendingTestOption(option, pendingRequest.pendingRequest.orgName)
        }
    }

    /**
     * ListAdapter asks areItemsTheSame first, and only for matching pairs does it ask
     * areContentsTheSame whether to rebind the row.
     */
    class DiffCallback : DiffUtil.ItemCallback<PendingHealthRequestDocumentUi>() {
        override fun areItemsTheSame(
            oldItem: PendingHealthRequestDocumentUi,
            newItem: PendingHealthRequestDocumentUi
        ): Boolean {
            // Identity is the request type together with orgId, so a vaccination and a test
            // request from the same org count as separate items.
            return oldItem::class == newItem::class &&
                oldItem.pendingRequest.orgId == newItem.pendingRequest.orgId
        }

        override fun areContentsTheSame(
            oldItem: PendingHealthRequestDocumentUi,
            newItem: PendingHealthRequestDocumentUi
        ): Boolean {
            // A row with a matching identity is rebound when reset or the shown orgName changes.
            return oldItem.reset == newItem.reset &&
                oldItem.pendingRequest.orgName == newItem.pendingRequest.orgName
        }
    }

    /**
     * Receives the chosen option and the org's display name, never its id.
     */
    interface HealthPendingRequestAdapterClickListener {
        fun onPendingVaccineOption(option: RequestWidgetStateOption, orgName: String)
        fun onPendingTestOption(option: RequestWidgetStateOption, orgName: String)
    }
}
