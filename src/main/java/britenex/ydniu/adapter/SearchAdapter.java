/*
 * RecyclerView adapter for user search results; each row shows the name, "粉丝 <fans>" and an
 * avatar. setData copies the list, so the caller's later edits do not show until it is set again.
 * The holder caches no views, so onBindViewHolder looks each view up on every bind.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.entity.SearchUserBean;
import britenex.ydniu.widget.RoundImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的用户：头像、昵称、粉丝数
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SearchUserBean> users = new ArrayList<>();

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SearchUserBean> list) {
        // new ArrayList<>(list) throws on a null list, so callers must pass an empty list rather
        // than null.
        users = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_search_user, null);
        // The explicit MATCH_PARENT width replaces the root params that inflating without a parent
        // leaves out.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is the least needed
        // to create one.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchUserBean user = users.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.search_user_name)).setText(user.Name);
        ((TextView) view.findViewById(R.id.search_user_fans)).setText("粉丝 " + user.Fans);
        // The avatar is looked up from FaceImageCode together with Code, the same way as in
        // HomeHeMaiAdapter.
        ImageLoadUtils.loadAvatar(context, (RoundImage) view.findViewById(R.id.search_user_photo), user.FaceImageCode, user.Code);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
