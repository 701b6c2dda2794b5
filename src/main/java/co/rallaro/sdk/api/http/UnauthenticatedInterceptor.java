/*
 * Adds user agent, JSON accept, API version and language headers to every outgoing request and
 * forwards it down the chain. The authenticated subclass reuses requestBuilder and adds its
 * authorization header on top.
 */
package co.rallaro.sdk.api.http;

import co.rallaro.sdk.ProxySDK;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UnauthenticatedInterceptor implements Interceptor {

  private static String HEADER_ACCEPT = "Accept";
  private static String HEADER_ACCEPT_JSON = "application/json";
  public static String HEADER_ACCEPT_VERSION = "Accept-Version";
  private static String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
  private static String HEADER_USER_AGENT = "User-Agent";

  protected Request.Builder requestBuilder(Chain chain) {

    String requestVersion = chain.request().header(HEADER_ACCEPT_VERSION);

    Request.Builder builder =
        chain.request().newBuilder().
                addHeader(HEADER_USER_AGENT, ProxySDK.getUserAgent()).
                addHeader(HEADER_ACCEPT, HEADER_ACCEPT_JSON);

    // Keeps a caller-supplied Accept-Version, so only requests without one get the default date
    // version.
    if (requestVersion == null) {
      String version = "2021-01-07";
      builder.addHeader(HEADER_ACCEPT_VERSION, version);
    }

    String currentLocale = Locale.getDefault().toLanguageTag();

    String languageWithQParam;
    // For example, default locale fr-FR yields "fr-FR;q=1.0, en-US;q=0.5", while en-US alone gets
    // q=1.0 so that it is not listed twice.
    if (currentLocale.equals("en-US")) {
      languageWithQParam = String.format("%s;q=1.0", currentLocale);
    } else {
      languageWithQParam = String.format("%s;q=1.0, en-US;q=0.5", currentLocale);
    }

    builder.addHeader(HEADER_ACCEPT_LANGUAGE, languageWithQParam);

    return builder;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {

    Request request = OkHttp3Instrumentation.build(requestBuilder(chain));

    return chain.proceed(request);
  }
}
