/*
 * Reacts to SDK events. Auth deletion and auth removal sign the user out, stop the geofence
 * service and leave the user scope. The elevator callbacks post tappable notifications that open
 * the main screen with the card id and a distinct action. All other events are only logged. The
 * context passed at construction is used for every account, intent, preference and notification
 * call.
 */
package co.rallaro.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.ProxyAlert;
import co.rallaro.sdk.api.ProxyEvent;
import co.rallaro.sdk.util.ProxyEventListener;
import co.rallaro.sdk.util.SharedPreferencesUtil;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class ProxySdkEventListener implements ProxyEventListener{

  private Context context;

  public ProxySdkEventListener(Context context) {
    this.context = context;
  }

  @Override
  public void onAuthDeleteEvent(ProxyEvent event) {
    Timber.d("onAuthDeleteEvent");
    App.getAnalytics().logEvent("AUTH_REVOKED");
    // The sign-out outcome arrives in this callback, which only logs it. The geofence stop and
    // scope exit below do not depend on that outcome.
    AccountUtil.remove(context, future -> {
      try {
        // getResult can throw. Any exception is wrapped and logged as an error instead of being
        // propagated.
        boolean success = future.getResult();
        if (!success) {
          Timber.w("onAuthDeleteEvent Sign out failed");
        } else {
          Timber.i("onAuthDeleteEvent Sign out succeeded");
        }
      } catch (Exception e) {
        Timber.e(new Exception(e), "onAuthDeleteEvent Failed: %s", e.getMessage());
      }
    });
    ProxySDK.stopGeoFencesService();
    App.get(context).exitUserScope();
  }

  @Override
  public void onAccessAddEvent(ProxyEvent event) {
    Timber.d("onAccessAddEvent");
  }

  @Override
  public void onAccessDeleteEvent(ProxyEvent event) {
    Timber.d("onAccessDeleteEvent");
  }

  @Override
  public void onAccessUpdateEvent(ProxyEvent event) {
    Timber.d("onAccessUpdateEvent");
  }

  @Override
  public void onCardAddEvent(ProxyEvent event) {
    Timber.d("onCardAddEvent");
  }

  @Override
  public void onCardDeleteEvent(ProxyEvent event) {
    Timber.d("onCardDeleteEvent");
  }

  @Override
  public void onCardUpdateEvent(ProxyEvent event) {
    Timber.d("onCardUpdateEvent");
  }

  @Override
  public void onDeviceAddEvent(ProxyEvent event) {
    Timber.d("onDeviceAddEvent");
  }

  @Override
  public void onDeviceDeleteEvent(ProxyEvent event) {
    Timber.d("onDeviceDeleteEvent");
  }

  @Override
  public void onDeviceUpdateEvent(ProxyEvent event) {
    Timber.d("onDeviceUpdateEvent");
  }

  @Override
  public void onUserUpdateEvent(ProxyEvent event) {
    Timber.d("onUserUpdateEvent");
  }

  @Override
  public void onClientPushNotification(ProxyEvent event) {
    Timber.d("onClientPushNotification");
  }

  @Override
  public void onAuthRefreshEvent(ProxyEvent event) {
    Timber.d("onAuthRefreshEvent");
  }

  @Override
  public void onInvalidateTokens(ProxyEvent event) {
    Timber.d("onInvalidateTokens");
  }

  /**
   * Unlike onAuthDeleteEvent, this method first clears all app notifications and ends by posting
   * an auth-removed alert through the SDK's event utility. It also does not log an analytics
   * event. Its sign-out log messages reuse the onAuthDeleteEvent wording.
   */
  @Override
  public void onAuthRemovedEvent() {
    App.get(context).clearAllNotifications();
    AccountUtil.remove(context, future -> {
      try {
        boolean success = future.getResult();
        if (!success) {
          Timber.w("onAuthDeleteEvent Sign out failed");
        } else {
          Timber.i("onAuthDeleteEvent Sign out succeeded");
        }
      } catch (Exception e) {
        Timber.e(new Exception(e), "onAuthDeleteEvent Failed: %s", e.getMessage());
      }
    });
    ProxySDK.stopGeoFencesService();
    App.get(context).exitUserScope();
    Timber.d("onAuthRemovedEvent");
    ProxyAlert alert = new ProxyAlert(App.getContext().getString(R.string.notification_title_auth_removed),
        App.getContext().getString(R.string.notification_content_auth_removed));
    ProxySDK.getComponent().proxyEventUtil().showAppNotificationForAlert(alert);
  }

  /**
   * The three elevator callbacks differ in action string and text resources. Only
   * onElevatorAccessGrantedEvent limits its notification to once per card.
   */
  public void onElevatorReminder(String cardId) {
    Timber.d("onElevatorReminder");
    Intent intent = IntentUtil.getElevatorIntent(context, cardId, "co.rallaro.elevatorReminder");

    ProxyAlert proxyAlert = new ProxyAlert(App.getContext()
        .getString(R.string.notification_title_elevator_access_reminder),
        App.getContext().getString(R.string.notification_content_elevator_access_reminder));

    NotificationUtil.navigateNotification(context, intent, proxyAlert);
  }

    public void onElevatorHomeFloorUndefined(String cardId) {
        Timber.d("onElevatorHomeFloorUndefined");
        Intent intent = IntentUtil.getElevatorIntent(context, cardId, "co.rallaro.elevatorUndefined");

        ProxyAlert proxyAlert = new ProxyAlert(App.getContext()
            .getString(R.string.notification_title_elevator_access_undefined),
            App.getContext().getString(R.string.notification_content_elevator_access_undefined));

        NotificationUtil.navigateNotification(context, intent, proxyAlert);
    }

  /**
   * Shows the granted notification at most once per card. Ids already stored in the preference set
   * return early, and a new id is recorded only after its notification is posted.
   */
  public void onElevatorAccessGrantedEvent(String cardId) {
    Timber.d("onElevatorAccessGrantedEvent");
    SharedPreferences sharedPreferences = SharedPreferencesUtil.getSharedPreferences(context);
    // copy, since the set returned by SharedPreferences must not be modified
    Set<String> elevatorEducationalNotificationCards = new HashSet<>(sharedPreferences.getStringSet(
        context.getString(R.string.card_details_elevator_educational_notification_preference), new HashSet<>()));
    // Example: if the stored set already holds card A, a second grant for A returns here and no
    // notification appears.
    if (elevatorEducationalNotificationCards.contains(cardId)) {
      return;
    }

    Intent intent = IntentUtil.getElevatorIntent(context, cardId, "co.rallaro.elevatorAccessGranted");

    ProxyAlert proxyAlert = new ProxyAlert(App.getContext()
        .getString(R.string.notification_title_elevator_access_granted),
        App.getContext().getString(R.string.notification_content_elevator_access_granted));

    NotificationUtil.navigateNotification(context, intent, proxyAlert);

    SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
    elevatorEducationalNotificationCards.add(cardId);
    // The updated copy is stored under the same key, and commit writes it synchronously before the
    // method returns.
    sharedPreferencesEdit.putStringSet(
        context.getString(R.string.card_details_elevator_educational_notification_preference),
        elevatorEducationalNotificationCards).commit();
  }
}
