package utils;

import com.jaltenor.appmaster.collection.fake_call.Home_Activity;

import app.ads2.AdsGridAdapter;
import app.ads2.AdsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills Home's promoted-apps grid from the ads API's reply.
 */
public class GridBannersCallback implements Callback<AdsResponse> {
    public final Home_Activity activity;

    public GridBannersCallback(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
        // Only a body with success 1 and a category list fills the grid.
        AdsResponse body = response.body();
        if (body != null && body.success == 1 && body.categories != null) {
            activity.adapter = new AdsGridAdapter(activity, body.categories);
            activity.adRecycler.setAdapter(activity.adapter);
        }
    }

    // A failed request leaves the grid empty.
    @Override
    public void onFailure(Call<AdsResponse> call, Throwable t) {
    }
}
