/*
 * Declares the backend endpoints as Retrofit calls. Every method returns an unexecuted Call whose
 * body is left as a raw JsonObject; callers pass it to ApiRequest and then decode it themselves
 * with Gson. Paths carry no leading slash, so they resolve relative to whatever path the base URL
 * from APIClient includes. Authenticated endpoints take the full Authorization header value from
 * the caller, as in AddonListActivity's "Bearer " plus token.
 */
package io.buildrelease.Network;

import com.google.gson.JsonObject;

import io.buildrelease.model.ChangeBasePlanBody;
import io.buildrelease.model.ChangePassword;
import io.buildrelease.model.ComplainReplyPayload;
import io.buildrelease.model.CreateComplainPayload;
import io.buildrelease.model.FeedbackPayload;
import io.buildrelease.model.OTPPayload;
import io.buildrelease.model.RechargePayload;
import io.buildrelease.model.RemoveBouquetBody;
import io.buildrelease.model.SignUpPayload;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * subscriber_id goes in the query string and the token in the header.
     */
    @GET("subscriber/profile")
    Call<JsonObject> getProfile(@Header("Authorization") String auth, @Query("subscriber_id") String subscriberId);

    /**
     * Takes an untyped JsonObject body, so the request fields are whatever the caller puts in it.
     * Like getOtp, signup and forgotPassword, it sends no Authorization header.
     */
    @POST("subscriber/login")
    Call<JsonObject> login(@Body JsonObject body);

    @POST("subscriber/otp")
    Call<JsonObject> getOtp(@Body OTPPayload payload);

    @POST("subscriber/signup")
    Call<JsonObject> signup(@Body SignUpPayload payload);

    /**
     * Reuses the sign-up payload type as its body.
     */
    @POST("subscriber/forgot-password")
    Call<JsonObject> forgotPassword(@Body SignUpPayload payload);

    @POST("subscriber/change-password")
    Call<JsonObject> changePassword(@Header("Authorization") String auth, @Body ChangePassword body);

    @GET("support/faq")
    Call<JsonObject> getFaq(@Header("Authorization") String auth);

    @POST("support/feedback")
    Call<JsonObject> postFeedback(@Header("Authorization") String auth, @Body FeedbackPayload body);

    @GET("support/terms")
    Call<JsonObject> getTerms(@Header("Authorization") String auth);

    @GET("support/about-us")
    Call<JsonObject> getAboutUs(@Header("Authorization") String auth);

    @GET("support/contact-us")
    Call<JsonObject> getContactUs(@Header("Authorization") String auth);

    @GET("support/banners")
    Call<JsonObject> getAdBanners(@Header("Authorization") String auth);

    @GET("complaint/category")
    Call<JsonObject> getMainComplainCategory(@Header("Authorization") String auth);

    /**
     * Narrows the result by category_id, passed in the query string.
     */
    @GET("complaint/sub-category")
    Call<JsonObject> getSubComplainCategory(@Header("Authorization") String auth, @Query("category_id") String categoryId);

    @POST("complaint/create")
    Call<JsonObject> postComplain(@Header("Authorization") String auth, @Body CreateComplainPayload body);

    @GET("complaint/history")
    Call<JsonObject> getComplainHistory(@Header("Authorization") String auth);

    @POST("complaint/reply")
    Call<JsonObject> postComplainReply(@Header("Authorization") String auth, @Body ComplainReplyPayload body);

    @GET("account/active-base-plan")
    Call<JsonObject> getActiveBasePlan(@Header("Authorization") String auth, @Query("account_id") String accountId);

    @GET("account/subscriptions")
    Call<JsonObject> getSubscriptionHistory(@Header("Authorization") String auth, @Query("account_id") String accountId);

    @GET("account/renewals")
    Call<JsonObject> getRenewals(@Header("Authorization") String auth, @Query("account_id") String accountId);

    /**
     * AddonListActivity calls this with the stored account id and parses the response as
     * AddonResponse.
     */
    @GET("account/addons")
    Call<JsonObject> getAddonList(@Header("Authorization") String auth, @Query("account_id") String accountId);

    /**
     * All three ids go in the query string; a null argument makes Retrofit leave that parameter
     * out.
     */
    @GET("account/base-plans")
    Call<JsonObject> getNewBasePlan(@Header("Authorization") String auth, @Query("account_id") String accountId,
                                    @Query("brand_id") String brandId, @Query("operator_id") String operatorId);

    /**
     * A POST that sends bouque_ids in the query string alongside the JSON body. The parameter is
     * spelled bouque_ids, like getChannelList's bouque_id, and changing the spelling changes what
     * the server receives.
     */
    @POST("account/recharge-periods")
    Call<JsonObject> getRechargeRenewalNew(@Header("Authorization") String auth, @Query("bouque_ids") String bouqueIds,
                                           @Body RechargePayload body);

    @POST("account/change-base-plan")
    Call<JsonObject> setChangeBasePlan(@Header("Authorization") String auth, @Body ChangeBasePlanBody body);

    @POST("account/remove-bouquet")
    Call<JsonObject> removeBouquet(@Header("Authorization") String auth, @Body RemoveBouquetBody body);

    @GET("bouquet/channels")
    Call<JsonObject> getChannelList(@Header("Authorization") String auth, @Query("bouque_id") String bouqueId);

    /**
     * page and per_page select a slice, and the total count comes back in the
     * X-Pagination-Total-Count header, which ApiRequest passes to paginated listeners. Example: a
     * total of 45 items at a per_page of 20 spans three pages.
     */
    @GET("payment/history")
    Call<JsonObject> getPaymentHistory(@Header("Authorization") String auth, @Query("subscriber_id") String subscriberId,
                                       @Query("page") int page, @Query("per_page") int perPage);
}
