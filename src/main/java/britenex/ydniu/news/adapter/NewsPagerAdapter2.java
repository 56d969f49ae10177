/*
 * List adapter for news rows. It keeps its own copy of the items and binds title, description,
 * formatted update time and an optional image into recycled rows. Tapping a row opens
 * NewsDetailActivity with an article address built from the item and its lottery name. setData
 * changes the list and notifies at once, so it belongs on the main thread.
 */
package britenex.ydniu.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.news.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐资讯列表：标题、摘要、时间和配图；点一行打开资讯详情页
 */
public class NewsPagerAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<NewsInfo> items = new ArrayList<>();

    public NewsPagerAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list are
     * unseen until the next setData. A null list makes addAll throw.
     */
    public void setData(List<NewsInfo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled one is offered. Its child views are looked up
        // once and kept in a ViewHolder stored as the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_news, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.news_title);
            holder.content = (TextView) convertView.findViewById(R.id.news_content);
            holder.time = (TextView) convertView.findViewById(R.id.news_time);
            holder.image = (ImageView) convertView.findViewById(R.id.news_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsInfo newsInfo = items.get(position);
        holder.title.setText(newsInfo.getTitle());
        holder.content.setText(newsInfo.getDescription());
        holder.time.setText(FormatterUtils.formatTime(newsInfo.getUpdateTime()));
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's state.
        if (TextUtils.isEmpty(newsInfo.getImageUrl())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(context, holder.image, newsInfo.getImageUrl());
        }
        // A fresh listener is set on every bind, so a tap uses this position's item rather than
        // the one the recycled row showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article address is built from lot code, type code and id, then passed as the
                // URL extra alongside LotName.
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("URL", "http://m.lottery-info.example/info/" + newsInfo.getLotCode() + "/"
                        + newsInfo.getTypeCode() + "/" + newsInfo.getId() + ".html");
                intent.putExtra("LotName", newsInfo.getLotName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds a row's child views so that rebinding skips findViewById.
     */
    static class ViewHolder {
        TextView title;
        TextView content;
        TextView time;
        ImageView image;
    }
}
