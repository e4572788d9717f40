/*
 * Builds and shows a full-screen exit dialog. The dialog offers a store rating link, an exit
 * action, and a three-column grid of ads fetched from the server when the device is online. The ad
 * request is asynchronous: the grid stays empty until a valid response arrives and onResponse
 * installs an AdsGridAdapter.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.NetworkUtil;

import com.jaltenor.appmaster.collection.fake_call.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExitDialog {
    public AdsGridAdapter adapter;
    public Activity activity;

    public ExitDialog (Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exit_dialoge);
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        // The labels are set in code, so they replace whatever text the layout defines.
        yes.setText("RATE");
        no.setText("EXIT");
        LinearLayout lout_rate = dialog.findViewById(R.id.lout_rate_us);
        LinearLayout lout_exit = dialog.findViewById(R.id.lout_exit);
        RecyclerView recyclerView = dialog.findViewById(R.id.AdsList);
        recyclerView.setLayoutManager(new GridLayoutManager(dialog.getContext(), 3));
        // With nested scrolling off, the grid does not pass scroll gestures on to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

        // When offline, no request is made and the grid stays empty.
        if (NetworkUtil.isOnline(dialog.getContext())) {
            try {
                AdsApi api = ApiClient.getRetrofit().create(AdsApi.class);
                // The callback runs on the main thread through the executor set in ApiClient, so
                // it can touch the RecyclerView directly.
                api.fetchGridBanners("YOUR_API_TOKEN", "YOUR_APP_ID")
                        .enqueue(new Callback<AdsResponse>() {
                            @Override
                            public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
                                // A response counts only if it has a body, success equal to 1 and
                                // a non-null category list. Anything else leaves the grid empty,
                                // and the adapter field unchanged.
                                if (response.body() != null && response.body().success == 1 && response.body().categories != null) {
                                    adapter = new AdsGridAdapter(dialog.getContext(), response.body().categories);
                                    recyclerView.setAdapter(adapter);
                                }
                            }

                            @Override
                            public void onFailure(Call<AdsResponse> call, Throwable t) {

                            }
                        });
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        lout_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The store URL is built from this app's own package name. If no app handles
                    // the view intent, a toast is shown and the dialog is cancelled; on success
                    // the dialog stays open.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No app can open the store page", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }

            }
        });
        lout_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task is moved to the back before the process is killed.
                activity.moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                dialog.cancel();
            }
        });
        // The dialog is shown at once, usually before the ad response has arrived.
        dialog.show();
    }


}
