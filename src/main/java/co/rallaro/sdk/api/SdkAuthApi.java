package co.rallaro.sdk.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The SDK backend's sign-in calls, made without a token.
 */
public interface SdkAuthApi {

    /** Body {"email", "client_id"}: the backend sends the user a one-time code. */
    @POST("identity/auth/verification")
    Call<Void> requestVerification(@Body Map<String, String> body);

    @FormUrlEncoded
    @POST("oauth/token")
    Call<Token> tokenForCode(@Field("grant_type") String grantType, @Field("email") String email,
                             @Field("code") String code, @Field("client_id") String clientId);

    @FormUrlEncoded
    @POST("oauth/token")
    Call<Token> refreshToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken,
                             @Field("client_id") String clientId);

    /** Body {"token"}: ends the session the token belongs to. */
    @POST("oauth/revoke")
    Call<Void> revokeToken(@Body Map<String, String> body);
}
