package app.ads2;

import rest.Call;

import resthttp.FormEncoded;
import resthttp.FormField;
import resthttp.Post;

/**
 * Posts form fields token and app_Id and parses the reply as AdsResponse.
 */
public interface AdsApi {
    @FormEncoded
    @Post("getGridBannderAddApi")
    Call<AdsResponse> fetchGridBanners(
            @FormField("token") String token,
            @FormField("app_Id") String app_id);
}
