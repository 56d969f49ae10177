/*
 * Shows TalkInfo posts in a RecyclerView, one item_talk row each. setTalks replaces the whole list
 * and redraws every row. onCreateViewHolder inflates a bare row. onBindViewHolder looks up each
 * sub-view by id on every bind and fills it from the post, passing the content through
 * FaceConversionUtil and the avatar through ImageLoadUtils.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.FaceConversionUtil;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.widget.RoundImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表：作者头像与昵称、时间、模块、标题、内容（表情文字换成表情）
 */
public class TalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount is 0 before the first setTalks.
     */
    private List<TalkInfo> talks = new ArrayList<>();

    public TalkAdapter(Context context) {
        this.context = context;
    }

    public void setTalks(List<TalkInfo> list) {
        // Copies the caller's list, so later changes to it show only after another setTalks; a
        // null list throws NullPointerException here.
        talks = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the XML's root layout params, which is why the next
        // line sets full width and content height.
        View view = View.inflate(context, R.layout.item_talk, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, since ViewHolder is abstract; it caches no sub-views, so
        // each bind runs findViewById again.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TalkInfo talk = talks.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.talk_user_name)).setText(talk.UserName);
        ((TextView) view.findViewById(R.id.talk_time)).setText(talk.CreateTime);
        ((TextView) view.findViewById(R.id.talk_module)).setText(talk.ModuleName);
        ((TextView) view.findViewById(R.id.talk_title)).setText(talk.Title);
        ((TextView) view.findViewById(R.id.talk_content)).setText(FaceConversionUtil.getInstance().convert(talk.Content));
        ImageLoadUtils.loadAvatar(context, (RoundImage) view.findViewById(R.id.talk_user_photo), talk.FaceImageCode, talk.UserCode);
    }

    @Override
    public int getItemCount() {
        return talks.size();
    }
}
