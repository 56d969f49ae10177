/*
 * Adapter over a caller-owned list of TopUserBean, one row per user with rank, name, winnings and
 * avatar. The list is kept by reference, so after the caller changes it, notifyDataSetChanged must
 * be called before the list view sees the change.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.entity.TopUserBean;
import britenex.ydniu.widget.RoundImage;

import java.util.List;

/**
 * 中奖排行榜前几名：名次、头像、昵称、中奖金额
 */
public class HomeHeMaiAdapter extends BaseAdapter {
    private Context context;
    private List<TopUserBean> users;

    public HomeHeMaiAdapter(Context context, List<TopUserBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a user when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its old contents until every field below is rewritten, which is
            // why all four views are set on each call.
            convertView = View.inflate(context, R.layout.item_top_user, null);
        }
        // The rank comes from the position, not from the bean: position 0 shows "NO.1", position 4
        // shows "NO.5".
        TopUserBean user = users.get(position);
        ((TextView) convertView.findViewById(R.id.top_user_rank)).setText("NO." + (position + 1));
        ((TextView) convertView.findViewById(R.id.top_user_name)).setText(user.Name);
        ((TextView) convertView.findViewById(R.id.top_user_money)).setText("中奖" + user.WinMoney + "元");
        // The avatar is looked up from FaceImageCode together with Code and put into the
        // RoundImage.
        ImageLoadUtils.loadAvatar(context, (RoundImage) convertView.findViewById(R.id.top_user_photo), user.FaceImageCode, user.Code);
        return convertView;
    }
}
