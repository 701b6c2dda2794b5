/*
 * Turns each list of domain user identifiers from the upstream flow into a list of UI models and
 * forwards it to the downstream collector. The id and the raw email, phone or address are copied
 * as they are. The label comes from the view model's identifierStringProvider, which has one
 * method for each identifier kind.
 */
package co.rallaro.settings

import co.rallaro.core.user.UserIdentifier

import kotlinx.coroutines.flow.FlowCollector

internal class IdentifierModelCollector(
    private val collector: FlowCollector<List<ProxyIdentifierUIModel>>,
    private val viewModel: SettingsViewModel
) : FlowCollector<List<UserIdentifier>> {
    override suspend fun emit(value: List<UserIdentifier>) {
        // One mapped list is emitted for each upstream list, in the same order, so an empty input
        // list still produces one empty emission downstream.
        collector.emit(
            value.map {
                // This when is an expression with no else branch, so it compiles only while these
                // three cases cover every UserIdentifier subtype. A new subtype needs its own
                // branch here.
                when (it) {
                    is UserIdentifier.EmailUserIdentifier -> {
                        ProxyIdentifierUIModel(
                            id = it.id,
                            label = viewModel.identifierStringProvider.getEmailIdentifierLabel(
                                it
                            ),
                            identifierValue = it.email
                        )
                    }
                    is UserIdentifier.PhoneUserIdentifier -> {
                        ProxyIdentifierUIModel(
                            id = it.id,
                            label = viewModel.identifierStringProvider.getPhoneIdentifierLabel(
                                it
                            ),
                            identifierValue = it.phone
                        )
                    }
                    is UserIdentifier.AddressUserIdentifier -> {
                        ProxyIdentifierUIModel(
                            id = it.id,
                            label = viewModel.identifierStringProvider.getAddressIdentifierLabel(
                                it
                            ),
                            identifierValue = it.address
                        )
                    }
                }
            }
        )
    }
}
