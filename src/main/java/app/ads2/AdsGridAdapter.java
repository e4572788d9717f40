/*
 * Fills a RecyclerView grid with ad entries. Each row inflates grid_ads, loads the item image
 * through Glide with a placeholder, and shows the item name with a looping animation. The image,
 * button, title and container each get their own AdImageClickListener, built from this adapter and
 * the row position.
 */
package app.ads2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltenor.appmaster.collection.fake_call.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class AdsGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AdsResponse.CategoryItem> items;

    public class GridAdViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public Button button;
        public TextView title;
        public RelativeLayout container;

        public GridAdViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
            image = itemView.findViewById(R.id.IMAGE_VIEW);
            title = itemView.findViewById(R.id.TEXT_VIEW);
            container = itemView.findViewById(R.id.RELATIVE_LAYOUT);
        }
    }

    public AdsGridAdapter(Context context, List<AdsResponse.CategoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called and never reads
        // items.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder returns only GridAdViewHolder
        // instances.
        GridAdViewHolder viewHolder = (GridAdViewHolder) holder;
        // A fresh Animation is loaded for every bind, so recycled rows don't share one animation
        // object.
        Animation shank = AnimationUtils.loadAnimation(context, R.anim.shank);
        shank.setRepeatCount(Animation.INFINITE);
        Glide.with(context)
                .load(items.get(position).image)
                .placeholder(R.drawable.ads_logo)
                .into(viewHolder.image);
        // Each clickable view gets a separate listener instance. All of them carry the position
        // captured at bind time, so a click anywhere in the cell is handled with the same index.
        viewHolder.image.setOnClickListener(new AdImageClickListener(this, position));
        viewHolder.button.setOnClickListener(new AdImageClickListener(this, position));
        viewHolder.title.setText(items.get(position).name);
        // The looping animation is attached to the title alone; the image and container stay
        // still.
        viewHolder.title.setAnimation(shank);
        viewHolder.title.setOnClickListener(new AdImageClickListener(this, position));
        viewHolder.container.setOnClickListener(new AdImageClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the grid's layout params without
        // adding the view, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_ads, parent, false);

        return new GridAdViewHolder(view);
    }
}
