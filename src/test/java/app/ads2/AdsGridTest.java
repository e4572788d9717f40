/*
 * Starts a local HTTP server that serves stubs/adsapi/apps.json and points the ads client at it
 * through the ads.api.url system property. It then checks the Home grid and the exit dialog grid
 * that the server's reply fills. awaitGrid is the shared wait: it drains the main looper until the
 * RecyclerView gets an adapter, then checks the expected three entries. The offline test uses a
 * second, online activity as a control, so an empty grid can't come from a dead server.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltenor.appmaster.collection.fake_call.Home_Activity;
import com.jaltenor.appmaster.collection.fake_call.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import adsapi.AdsApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import utils.GridBannersCallback;

/** The promoted-apps grid on Home and in the exit dialog, filled from the ads API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsGridTest {
    private HttpServer server;

    @Before
    public void startApi() throws Exception {
        // Port 0 lets the OS pick a free port; the real one is read back from the server address
        // below.
        server = AdsApiServer.start(0, Paths.get("stubs/adsapi/apps.json"));
        System.setProperty("ads.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/ApiFile/");
        // Reset so the client is built against this run's URL rather than reusing one made for an
        // earlier server.
        ApiClient.retrofit = null;
    }

    @After
    public void stopApi() {
        server.stop(0);
    }

    private static AdsGridAdapter awaitGrid(RecyclerView grid) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 seconds. Idling lets the Retrofit callback, which
        // is delivered on the main looper, set the adapter.
        for (int i = 0; i < 1000 && grid.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        AdsGridAdapter adapter = (AdsGridAdapter) grid.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals("Voice Changer", adapter.items.get(1).name);
        return adapter;
    }

    @Test
    public void homeFillsItsGridOnline() throws Exception {
        awaitGrid(Robolectric.setupActivity(Home_Activity.class).adRecycler);
    }

    @Test
    public void exitDialogFillsItsGrid() throws Exception {
        // Back on Home is expected to open the exit dialog, whose AdsList grid is filled the same
        // way.
        Robolectric.setupActivity(Home_Activity.class).onBackPressed();
        awaitGrid(ShadowDialog.getLatestDialog().findViewById(R.id.AdsList));
    }

    @Test
    public void tapOnImageNameButtonOrCellOpensAppUrl() throws Exception {
        Home_Activity home = Robolectric.setupActivity(Home_Activity.class);
        AdsGridAdapter adapter = awaitGrid(home.adRecycler);
        AdsGridAdapter.GridAdViewHolder cell =
                (AdsGridAdapter.GridAdViewHolder) adapter.onCreateViewHolder(home.adRecycler, 0);
        adapter.onBindViewHolder(cell, 1);
        for (View v : new View[] {cell.image, cell.title, cell.button, cell.container}) {
            v.performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent. Position 1 is the Voice Changer entry, and each click should
            // match AdImageClickListener's ACTION_VIEW on its appUrl.
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.voicechanger", open.getDataString());
        }
    }

    @Test
    public void gridStaysEmptyOfflineOrWhenRefused() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Home_Activity offline = Robolectric.setupActivity(Home_Activity.class);
        // The network is restored before the control activity, so its filled grid shows the server
        // was answering while the offline one got nothing.
        shadowOf(cm).setActiveNetworkInfo(online);
        awaitGrid(Robolectric.setupActivity(Home_Activity.class).adRecycler);
        assertNull(offline.adRecycler.getAdapter());

        // execute() runs the request synchronously. These arguments are expected to draw a reply
        // that GridBannersCallback turns away, so the adapter stays null.
        new GridBannersCallback(offline).onResponse(null,
                ApiClient.getRetrofit().create(AdsApi.class).fetchGridBanners("", "65").execute());
        assertNull(offline.adRecycler.getAdapter());
    }
}
