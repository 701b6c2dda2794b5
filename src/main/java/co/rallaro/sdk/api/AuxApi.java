package co.rallaro.sdk.api;

import co.rallaro.sdk.api.cards.CardsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AuxApi {

  /**
   * Accept an access card.
   *
   * @param id the id of the card to accept
   */
  @POST("identity/cards/{id}/accept")
  Call<Void> acceptCard(@Path("id") String id);

  /**
   * Reject an access card.
   *
   * @param id the id of the card to reject
   */
  @POST("identity/cards/{id}/reject")
  Call<Void> rejectCard(@Path("id") String id);

  /**
   * Get access cards associated with the logged in user
   *
   * @return the user's cards
   */
  @GET("identity/me/cards?limit=100")
  Call<CardsResponse> getCards();

  /**
   * Get an access card.
   *
   * @param id the id of the card to get
   * @return the card item with the requested id
   */
  @GET("identity/cards/{id}")
  Call<Card> getCard(@Path("id") String id);

  /**
   * Get the self-report survey.
   *
   * @return the list of self-report questions
   */
  @GET("health/self-report-questions")
  Call<SelfReportSurvey> getHealthSurvey();

  /**
   * post the self-report survey.
   *
   * @param responses the self reported responses
   */
  @POST("health/exposure/reports/self")
  Call<Void> postHealthSurvey(@Body SelfReportSurveyResponses responses);
  
  /** 
   * Update your most recent vaccination or vaccine test
   */
   @PUT("/health/exposure/reports/documents")
   Call<Void> postVaccinationOrTestResult(@Body VaccineTestResult result);
}
