/*
 * Builds AppMessage values from scanner, presence and fixture results, and logs payloads that no
 * receiver handled. Each builder sets the message type, takes the target id from the payload where
 * it has one, and puts the payload itself in messageData. Scanner errors are the only ERROR
 * messages; every other builder makes an EVENT. logUnhandledMessage goes the other way: it looks
 * at the payload's runtime type and writes one Timber debug line with that type's fields.
 */
package co.rallaro.core

import co.rallaro.sdk.api.Fixture
import co.rallaro.sdk.api.Presence
import timber.log.Timber

internal class AppMessageUtil {
    companion object {
        /**
         * The start flag itself is the payload, boxed as Any, and there is no target, so receivers
         * must check for a Boolean to recognise this message.
         */
        fun getMessageForScannerStart(start: Boolean): AppMessage {
            return AppMessage(MessageType.EVENT, null, start)
        }

        /**
         * The target is the error's own id, so errors can be routed the same way as targeted
         * events.
         */
        fun getMessageForScannerError(error: ScannerError): AppMessage {
            return AppMessage(messageType = MessageType.ERROR,
                messageTarget = error.id,
                messageData = error)
        }

        /**
         * The target is the id of the fixture reached through the event's presence. If either the
         * presence or its target is null, the safe-call chain yields a null target, but the
         * message is still built.
         */
        fun getMessageForScannerEvent(event: ScannerEvent): AppMessage {
            val presence: Presence? = event.presence
            val target: Fixture? = presence?.target
            return AppMessage(messageType = MessageType.EVENT,
                messageTarget = target?.id,
                messageData = event)
        }

        /**
         * Scanner status applies to the scanner as a whole, so it has no target.
         */
        fun getMessageForScannerStatus(status: ScannerStatus): AppMessage {
            return AppMessage(messageType = MessageType.EVENT,
                messageTarget = null,
                messageData = status)
        }

        /**
         * The target is the presence id of the command, not a fixture id.
         */
        fun getMessageForPresenceCommandStatus(commandStatus: PresenceCommandStatus): AppMessage {
            return AppMessage(messageType = MessageType.EVENT,
                messageTarget = commandStatus.presenceId,
                messageData = commandStatus)
        }

        /**
         * No target is set for configure status.
         */
        fun getMessageForPresenceConfigureStatus(configureStatus: PresenceConfigureStatus): AppMessage {
            return AppMessage(messageType = MessageType.EVENT,
                messageTarget = null,
                messageData = configureStatus)
        }

        /**
         * The target is the fixture that the network status refers to.
         */
        fun getMessageForConnectNetworkStatus(connection: ConnectNetworkStatus): AppMessage {
            return AppMessage(messageType = MessageType.EVENT,
                messageTarget = connection.fixtureId,
                messageData = connection)
        }

        fun getMessageForHealthRead(health: HealthRead): AppMessage {
            return AppMessage(messageType = MessageType.EVENT,
                messageTarget = health.fixtureId,
                messageData = health)
        }

        /**
         * No target is set for software update status.
         */
        fun getMessageForSoftwareUpdate(update: PresenceSoftwareUpdateStatus): AppMessage {
            return AppMessage(messageType = MessageType.EVENT,
                messageTarget = null,
                messageData = update)
        }

        fun getMessageForUpdateNameStatus(proxyStatus: UpdateNameStatus): AppMessage {
            return AppMessage(messageType = MessageType.EVENT,
                messageTarget = proxyStatus.fixtureId,
                messageData = proxyStatus)
        }

        fun getMessageForFixtureDeleteStatus(proxyStatus: FixtureDeleteStatus): AppMessage {
            return AppMessage(messageType = MessageType.EVENT,
                messageTarget = proxyStatus.fixtureId,
                messageData = proxyStatus)
        }

        fun getMessageForFixtureClearCacheStatus(proxyStatus: FixtureClearCacheStatus): AppMessage {
            return AppMessage(messageType = MessageType.EVENT,
                messageTarget = proxyStatus.fixtureId,
                messageData = proxyStatus)
        }

        /**
         * The payload is Any?, so the when branch is chosen by runtime type, and each branch reads
         * fields only of the type it matched. The when is a statement without else, so a payload
         * of any other type logs nothing. For example, the Boolean from getMessageForScannerStart
         * matches no branch and is silently dropped.
         */
        fun logUnhandledMessage(appMessage: AppMessage) {
            appMessage.messageData.let {
                when (it) {
                    is ScannerError -> {
                        Timber.d("logUnhandledMessage ScannerError errorType:${(appMessage.messageData as ScannerError).operationErrorType.name} -- errorCode:${(appMessage.messageData as ScannerError).operationErrorCode.name}")
                    }
                    is ScannerEvent -> {
                        Timber.d("logUnhandledMessage ScannerEvent eventType:${(appMessage.messageData as ScannerEvent).operationEventType.name} -- data:${(appMessage.messageData as ScannerEvent).data}")
                    }
                    is ScannerStatus -> {
                        Timber.d("logUnhandledMessage ScannerStatus status:${(appMessage.messageData as ScannerStatus).status} -- errorCode:${(appMessage.messageData as ScannerStatus).errorCode}")
                    }
                    is PresenceCommandStatus -> {
                        Timber.d("logUnhandledMessage PresenceCommandStatus readerId:${(appMessage.messageData as PresenceCommandStatus).presenceId} -- commandTypeId:${(appMessage.messageData as PresenceCommandStatus).commandTypeId} -- status:${(appMessage.messageData as PresenceCommandStatus).status} -- code:${(appMessage.messageData as PresenceCommandStatus).code}")
                    }
                    is PresenceConfigureStatus -> {
                        Timber.d("logUnhandledMessage PresenceConfigureStatus status:${(appMessage.messageData as PresenceConfigureStatus).status} -- errorCode:${(appMessage.messageData as PresenceConfigureStatus).errorCode}")
                    }
                    is ConnectNetworkStatus -> {
                        Timber.d("logUnhandledMessage ConnectNetworkStatus fixtureId:${(appMessage.messageData as ConnectNetworkStatus).fixtureId} -- status:${(appMessage.messageData as ConnectNetworkStatus).status} -- errorCode:${(appMessage.messageData as ConnectNetworkStatus).errorCode}")
                    }
                    is HealthRead -> {
                        Timber.d("logUnhandledMessage HealthRead fixtureId:${(appMessage.messageData as HealthRead).fixtureId}")
                    }
                    is PresenceSoftwareUpdateStatus -> {
                        Timber.d("logUnhandledMessage PresenceSoftwareUpdateStatus status:${(appMessage.messageData as PresenceSoftwareUpdateStatus).status} -- errorCode:${(appMessage.messageData as PresenceSoftwareUpdateStatus).errorCode}")
                    }
                    is UpdateNameStatus -> {
                        Timber.d("logUnhandledMessage UpdateNameStatus fixtureId:${(appMessage.messageData as UpdateNameStatus).fixtureId} -- status:${(appMessage.messageData as UpdateNameStatus).status} -- errorCode:${(appMessage.messageData as UpdateNameStatus).errorCode}")
                    }
                    is FixtureDeleteStatus -> {
                        Timber.d("logUnhandledMessage FixtureDeleteStatus fixtureId:${(appMessage.messageData as FixtureDeleteStatus).fixtureId} -- status:${(appMessage.messageData as FixtureDeleteStatus).status} -- errorCode:${(appMessage.messageData as FixtureDeleteStatus).errorCode}")
                    }
                    is FixtureClearCacheStatus -> {
                        Timber.d("logUnhandledMessage FixtureClearCacheStatus fixtureId:${(appMessage.messageData as FixtureClearCacheStatus).fixtureId} -- status:${(appMessage.messageData as FixtureClearCacheStatus).status} -- errorCode:${(appMessage.messageData as FixtureClearCacheStatus).errorCode}")
                    }
                    // A message with no payload still logs a fixed line, so it can be told apart
                    // from an unmatched type, which logs nothing.
                    null -> {
                        Timber.d("logUnhandledMessage No Message Data")
                    }
                }
            }
        }
    }
}
