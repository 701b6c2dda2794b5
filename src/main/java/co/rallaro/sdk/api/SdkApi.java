package co.rallaro.sdk.api;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The SDK backend's calls made with the user's token (AuxApi holds the card and health ones).
 */
public interface SdkApi {

    @GET("identity/me")
    Call<User> getUser();

    /** Body {"name": Name}; answers the updated user. */
    @PATCH("identity/me")
    Call<User> updateUser(@Body Map<String, Object> body);

    /** Body: the image; answers {"photo": url}. */
    @PUT("identity/me/photo")
    Call<PhotoResponse> putUserPhoto(@Body RequestBody image);

    @GET("identity/me/orgs")
    Call<OrgsResponse> getOrgs();

    @GET("identity/orgs/{id}")
    Call<Org> getOrg(@Path("id") String id);

    /** Body {"name": Name}. */
    @POST("identity/orgs")
    Call<Org> createOrg(@Body Map<String, Object> body);

    /** Body {"name": Name}. */
    @PATCH("identity/orgs/{id}")
    Call<Void> updateOrg(@Path("id") String id, @Body Map<String, Object> body);

    @PUT("identity/orgs/{id}/photo")
    Call<PhotoResponse> putOrgPhoto(@Path("id") String id, @Body RequestBody image);

    /** Body {"enabled": boolean}. */
    @PATCH("identity/cards/{id}")
    Call<Void> updateCard(@Path("id") String id, @Body Map<String, Object> body);

    @GET("identity/me/timeline")
    Call<TimelineResponse> getTimeline();

    @POST("traces")
    Call<Void> sendTrace(@Body Trace trace);

    @GET("fixtures/{id}")
    Call<Fixture> getFixture(@Path("id") String id);

    /** Body {"fixtureId", "name": Name, "orgId"}: claims the reader for the organisation. */
    @POST("fixtures")
    Call<Fixture> provisionFixture(@Body Map<String, Object> body);

    /** Body with any of "name", "unlockAuto", "unlockAutoRange". */
    @PATCH("fixtures/{id}")
    Call<Fixture> updateFixture(@Path("id") String id, @Body Map<String, Object> body);

    @DELETE("fixtures/{id}")
    Call<Void> deleteFixture(@Path("id") String id);

    /** The readers of the user's cards, with the user's grant and command tokens on each. */
    @GET("identity/me/presences")
    Call<PresencesResponse> getPresences();

    /** The software image of the type for the reader. */
    @GET("fixtures/{id}/software")
    Call<ResponseBody> getSoftware(@Path("id") String id, @Query("type") String type);

    @GET("health/color/results")
    Call<ColorTest> getColorResult(@Query("dob") String dateOfBirth, @Query("barcode") String barcode);

    @GET("health/color/results/pdf")
    Call<ResponseBody> getColorPdf(@Query("dob") String dateOfBirth, @Query("barcode") String barcode);

    class PhotoResponse {
        public String photo;
    }

    class TimelineResponse {
        public java.util.List<HistoryEntry> items;
    }
}
