/*
 * Adds a bearer token to each request built by the parent interceptor and handles missing or
 * rejected tokens. With no access token the request is never sent, and a synthetic 400 response is
 * returned instead. On a 401 it compares the token now stored with the one that was used. If the
 * token is unchanged it refreshes through the SDK and retries, and if it has changed it retries
 * with the newer token. Header tokens come from the SDK component's resolver, while the refresh
 * token comes from the injected store.
 */
package co.rallaro.sdk.api.http;

import android.text.TextUtils;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Token;
import co.rallaro.sdk.util.OAuthTokenStore;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

public class AuthenticatedInterceptor extends UnauthenticatedInterceptor {

  private static final String AUTH_HEADER = "Authorization";
  private static final String AUTH_HEADER_BEARER_FORMAT = "Bearer %s";

  private OAuthTokenStore oAuthTokenStore;

  public AuthenticatedInterceptor(OAuthTokenStore oAuthTokenStore) {
    this.oAuthTokenStore = oAuthTokenStore;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {

    // Captured before sending so that a later 401 can tell whether the stored token was replaced
    // in the meantime.
    String requestToken = getAccessToken();

    if (TextUtils.isEmpty(requestToken)) {
      Timber.e(new Exception(), "AccessToken null, not sending request");
      ResponseBody responseBody =
          ResponseBody.create("Synthetic Bad Request", MediaType.parse("text/plain"));

      Response.Builder builder =
          new Response.Builder()
              .code(HttpURLConnection.HTTP_BAD_REQUEST)
              .protocol(Protocol.HTTP_2)
              .message("Synthetic Bad Request");

      // The synthetic response carries the original request because OkHttp's Response.Builder
      // requires one to build.
      return OkHttp3Instrumentation.body(builder, responseBody).request(chain.request()).build();
    }

    Response response = chain.proceed(OkHttp3Instrumentation.build(requestBuilder(chain)));
    // At most one retry happens per call, so a second 401 is passed back to the caller as is; a
    // null current token skips both branches.
    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
      String currentToken = getAccessToken();
      // Only attempt to refresh the OAuth token if there is a current token.
      if (currentToken != null) {
        if (currentToken.equals(requestToken)) {
          // Token has not been refreshed since request failed, get new token
          Timber.w("Access token has not been refreshed since request failed, refreshing now");
          response = refreshOAuthToken(chain, response);
        } else {
          // Token has been refreshed since request failed, retry request
          Timber.w("Access token has been refreshed since request failed, retrying now");
          // Closes the discarded 401 body so its connection is released before the request is sent
          // again.
          ResponseBody body = response.body();
          if (body != null) {
            body.close();
          }
          response = chain.proceed(OkHttp3Instrumentation.build(requestBuilder(chain)));
        }
      }
    }
    return response;
  }

  @Override
  protected Request.Builder requestBuilder(Chain chain) {

    // Reads the token again at build time, so a retry picks up whichever token is stored by then.
    return super.requestBuilder(chain)
        .addHeader(AUTH_HEADER, getAuthorizationHeader(getAccessToken()));
  }

  private String getAuthorizationHeader(String accessToken) {
    return String.format(AUTH_HEADER_BEARER_FORMAT, accessToken);
  }

  private String getAccessToken() {
    if (ProxySDK.getComponent() != null && ProxySDK.getComponent().oAuthResolver() != null) {
      Token token = ProxySDK.getComponent().oAuthResolver().loadToken();
      if (token != null) {
        return token.accessToken;
      }
    }
    return null;
  }

  /**
   * Synchronized on this interceptor, so concurrent 401s handled by the same instance refresh one
   * at a time.
   */
  private synchronized Response refreshOAuthToken(Chain chain, Response response)
      throws IOException {
    Token token = oAuthTokenStore.loadToken();
    String requestRefreshToken = token != null ? token.refreshToken : null;
    if (!TextUtils.isEmpty(requestRefreshToken)) {
      try {
        // A non-null result from ProxySDK.refreshToken counts as success; on null or
        // OAuthException the original 401 response is returned unchanged.
        if (ProxySDK.refreshToken(requestRefreshToken) != null) {
          // Token refresh was successful: close the existing response
          // and retry the original request with the new token.
          ResponseBody responseBody = response.body();
          if (responseBody != null) {
            responseBody.close();
          }
          response = chain.proceed(OkHttp3Instrumentation.build(requestBuilder(chain)));
        }
      } catch (OAuthException e) {
        Timber.e(
            new Exception(e), "OAuthException: code=%d, message=%s", e.getErrorCode(), e.getErrorMessage());
      }
    } else {
      Timber.e(new Exception(), "RefreshToken null during OAuth refresh flow");
    }
    return response;
  }
}
