/*
 * Shows the talk modules as cards with a name, a description and a background image that Universal
 * Image Loader loads from a fixed base address plus getAppBgUrl and AppStr.IMG_SUFFIX. Tapping a
 * card opens Video_activity for module id 102 and TalkPage for any other id, passing the module's
 * id and name as extras. setModules replaces the list and refreshes it. The click listener is set
 * again on every bind, so it always refers to the module now at that position and not to one bound
 * earlier to the same recycled holder.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.TalkModule;
import britenex.ydniu.talk.TalkPage;
import britenex.ydniu.talk.Video_activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子模块数据适配器
 */
public class TalkModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TalkModule> modules = new ArrayList<>();
    private Context context;

    public TalkModuleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_module, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Declared final so that the anonymous click listener below can capture it.
        final TalkModule module = modules.get(position);
        viewHolder.nameText.setText(module.getName());
        viewHolder.descriptionText.setText(module.getDescription());
        //加载背景图
        ImageLoader.getInstance().displayImage("http://img.lottery-app.example/talk/" +
                module.getAppBgUrl() + AppStr.IMG_SUFFIX, viewHolder.backgroundImage);

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only id 102 goes to the video screen; every other id, including unexpected ones,
                // opens TalkPage.
                if (module.getId() == 102) {
                    Intent intent = new Intent(context, Video_activity.class);
                    // The context given to the constructor starts the activity, so it must be an
                    // Activity unless the intent carries FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(intent);
                } else {
                    //打开详情
                    Intent intent = new Intent(context, TalkPage.class);
                    // The keys "lotId" and "lotName" have to match the ones the receiving screen
                    // reads.
                    intent.putExtra("lotId", module.getId());
                    intent.putExtra("lotName", module.getName());
                    context.startActivity(intent);
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * The modules are copied in rather than kept by reference, and an empty list leaves no cards.
     */
    public void setModules(List<TalkModule> modules) {
        this.modules.clear();
        this.modules.addAll(modules);
        this.notifyDataSetChanged();
    }

    /**
     * 模块
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;

        private TextView nameText;
        private TextView descriptionText;
        private ImageView backgroundImage;

        public ViewHolder(View itemView) {
            super(itemView);

            // Only this layout gets the click listener, so taps count only within its bounds.
            itemLayout = (LinearLayout) itemView.findViewById(R.id.view_item);

            nameText = (TextView) itemView.findViewById(R.id.item_circle_name);
            descriptionText = (TextView) itemView.findViewById(R.id.post_description);
            backgroundImage = (ImageView) itemView.findViewById(R.id.circle_item_bg);
        }
    }
}
