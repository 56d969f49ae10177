/*
 * Lists news entries for one lottery in a RecyclerView. Each row shows the title, description,
 * formatted update time and a picture: either the loaded image address or a placeholder chosen
 * from the entry id. A tap on the detail area routes by the entry's video address. With no
 * address, a news detail page is opened. Addresses ending in .mp4 or .avi go to VideoActivity. Any
 * other address goes to live_video.
 */
package britenex.ydniu.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.news.NewsDetailActivity;
import britenex.ydniu.talk.live_video;
import britenex.ydniu.video.VideoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class NewsBookPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewsInfo> items = new ArrayList<>();
    private Context context;
    /**
     * Forwarded only to the news detail screen under the "LotName" extra.
     */
    private String lotName;
    /**
     * Seven placeholder drawables, picked by entry id modulo 7 when an entry has no image address.
     */
    int[] placeholderImages = new int[]{R.mipmap.mori1, R.mipmap.mori2, R.mipmap.mori3, R.mipmap.mori4,
            R.mipmap.mori5, R.mipmap.mori6, R.mipmap.mori7};

    public NewsBookPagerAdapter(Context context, String lotName) {
        this.context = context;
        this.lotName = lotName;
    }

    /**
     * Replaces all rows with a copy of the given list and redraws. NewsBookPager passes its own
     * newsList here, and the copy keeps that list separate from this adapter's rows.
     */
    public void setItems(List<NewsInfo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_book_news, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final NewsInfo newsInfo = items.get(position);
        viewHolder.title.setText(newsInfo.getTitle() + "\n ");
        viewHolder.content.setText(newsInfo.getDescription() + "\n");
        int index = newsInfo.getId();
        String imgUrl = newsInfo.getImageUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            // Example: an entry with id 23 and no image address gives 23 % 7 = 2, which selects
            // the third drawable, mori3.
            viewHolder.imageView.setImageResource(placeholderImages[index % 7]);
        } else {
            ImageLoadUtils.loadImage(context, viewHolder.imageView, imgUrl);
        }
        viewHolder.time.setText(FormatterUtils.formatTime(newsInfo.getUpdateTime()));
        viewHolder.ll_news_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The equals call comes first and tolerates null, so both a null and an empty
                // video address reach the news detail branch.
                if ("".equals(newsInfo.getVedioUrl()) || newsInfo.getVedioUrl() == null) {
                    // The detail page address is the fixed host path followed by lot code, type
                    // code and id, ending in .html.
                    String detailurl = "http://m.lottery-info.example/info/" + newsInfo.getLotCode() + "/" + newsInfo.getTypeCode() + "/" + newsInfo.getId() + ".html";
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    intent.putExtra("URL", detailurl);
                    intent.putExtra("LotName", lotName);
                    context.startActivity(intent);
                } else if (newsInfo.getVedioUrl().endsWith(".mp4") || newsInfo.getVedioUrl().endsWith(".avi")) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("Url", newsInfo.getVedioUrl());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, live_video.class);
                    intent.putExtra("Type", 0);
                    intent.putExtra("URL", newsInfo.getVedioUrl());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView title;
        @Bind(R.id.tvTime)
        TextView time;
        @Bind(R.id.tvContent)
        TextView content;
        @Bind(R.id.image_iv)
        ImageView imageView;
        @Bind(R.id.goto_news_detail)
        LinearLayout ll_news_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
