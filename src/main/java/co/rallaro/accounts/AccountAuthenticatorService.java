package co.rallaro.accounts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service AccountManager binds to reach the app's AccountAuthenticator (declared in the
 * manifest with xml/authenticator).
 */
public class AccountAuthenticatorService extends Service {

  private AccountAuthenticator authenticator;

  @Override
  public void onCreate() {
    super.onCreate();
    authenticator = new AccountAuthenticator(this);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return authenticator.getIBinder();
  }
}
