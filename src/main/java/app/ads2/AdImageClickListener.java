package app.ads2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the AppUrl of the grid item at position, from the adapter's context.
 */
public class AdImageClickListener implements View.OnClickListener {
    public final AdsGridAdapter adapter;
    public final int position;

    public AdImageClickListener(AdsGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Uri appUrl = Uri.parse(this.adapter.items.get(this.position).appUrl);
        this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, appUrl));
    }
}
