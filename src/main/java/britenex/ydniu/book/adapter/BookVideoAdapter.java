/*
 * Shows video entries in a RecyclerView. setItems copies a list into the adapter's own list and
 * redraws it. onCreateViewHolder inflates one row per holder. onBindViewHolder fills in the title,
 * description and picture, and makes a tap on the row open the live_video screen with that entry's
 * video address. Entries without an image address show a fixed drawable instead.
 */
package britenex.ydniu.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.talk.live_video;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BookVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and created at construction; setItems only copies into it, so it is not
     * replaced by the caller's list.
     */
    private List<NewsInfo> items = new ArrayList<>();

    public BookVideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_vidio, null);
        return new HolderView(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HolderView viewHolder = (HolderView) holder;
        final NewsInfo newsInfo = items.get(position);
        // Concatenating with "" turns a null title or description into the text "null" instead of
        // passing null to setText.
        viewHolder.tvTitle.setText("" + newsInfo.getTitle());
        viewHolder.txt_explain.setText("" + newsInfo.getDescription());
        // Both branches set an image, so a recycled holder never keeps the previous row's picture;
        // a null or empty address takes the placeholder branch.
        if (TextUtils.isEmpty(newsInfo.getImageUrl())) {
            viewHolder.imageView.setImageResource(R.mipmap.video_teacher);
        } else {
            ImageLoader.getInstance().displayImage(newsInfo.getImageUrl(), viewHolder.imageView);
        }
        // A fresh listener is attached on every bind and captures this position's entry, so a
        // recycled row opens the video of the entry it now shows.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, live_video.class);
                intent.putExtra("Type", 0);
                intent.putExtra("URL", newsInfo.getVedioUrl());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A null list is ignored and the current rows stay; a non-null list replaces all rows, and an
     * empty one clears them.
     */
    public void setItems(List<NewsInfo> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    class HolderView extends RecyclerView.ViewHolder {
        @Bind(R.id.list_video_des)
        TextView tvTitle;
        @Bind(R.id.list_video_img)
        ImageView imageView;
        @Bind(R.id.list_video_explain)
        TextView txt_explain;
        /**
         * Holds the whole row view so the click listener covers the entire row rather than one
         * child view.
         */
        View rootView;
        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;

        }

    }


}
