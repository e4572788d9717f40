/*
 * Retrofit interface that posts a form-encoded token and app id, and returns a Call that yields
 * the parsed AdsResponse.
 */
package app.ads2;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdsApi {
    @FormUrlEncoded
    @POST("getGridBannderAddApi")
    Call<AdsResponse> fetchGridBanners(
            @Field("token") String token,
            @Field("app_Id") String app_id);
}
