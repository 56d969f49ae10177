/*
 * Shows the saved bet notes as one card per issue, with the note's bet numbers split on ";" into a
 * nested ball list drawn by NoteNumberBallAdapter. setNotes replaces the backing list and redraws
 * it. onBindViewHolder reads each note's state to decide how many entries to show: only the first
 * five when the state is 0, and all of them for any other value. The toggle click flips that state
 * on the note object itself and rebinds only that row. Because the state lives on the NoteNumber
 * objects, it follows a note through view recycling and starts as whatever the objects passed to
 * setNotes carry.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.entity.NoteNumber;
import britenex.ydniu.widget.LinearLayoutList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记列表数据适配器
 */
public class NoteNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter's own list, starting empty so getItemCount is 0 until setNotes fills it.
     */
    private List<NoteNumber> notes = new ArrayList<>();

    public NoteNumberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_note, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        NoteNumber note = notes.get(position);
        // The issue name is wrapped between 第 and 期 to form the heading.
        TextViewUtil.setText(viewHolder.issueText, "第" + note.getIssueName() + "期");
        String nums = note.getBetNumber();
        List<String> balls = new ArrayList<>();
        // Each ";"-separated entry becomes one row of the ball list, so "a;b;c" gives three rows.
        String[] ballsArr = nums.split(";");

        // Holders are recycled, so the toggle is hidden first and shown again only when there are
        // more than five entries.
        viewHolder.toggleText.setVisibility(View.GONE);
        if (ballsArr.length > 5) {
            viewHolder.toggleText.setVisibility(View.VISIBLE);
        }


        // The label reads 展开 (expand) while collapsed at state 0 and 收起 (collapse) for any other
        // state.
        if (notes.get(position).getState() == 0) {
            viewHolder.toggleText.setText("展开");
        } else {
            viewHolder.toggleText.setText("收起");
        }

        // With eight entries and state 0, only indexes 0 to 4 go into balls; with five or fewer,
        // every entry is shown whatever the state.
        if (note.getState() == 0) {
            if (ballsArr.length <= 5) {
                for (String ball : ballsArr) {
                    balls.add(ball);
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    balls.add(ballsArr[i]);
                }
            }

        } else {
            for (String ball : ballsArr) {
                balls.add(ball);
            }
        }

        // A new ball adapter is built on every bind from the trimmed list, so the row count
        // follows the current state.
        NoteNumberBallAdapter adapter = new NoteNumberBallAdapter(context, balls);
        viewHolder.ballList.setAdapter(adapter);

        viewHolder.toggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the state on the shared note and calling notifyItemChanged rebinds this
                // row, which updates both its label and its number of rows.
                if (notes.get(position).getState() == 0) {
                    notes.get(position).setState(1);
                } else {
                    notes.get(position).setState(0);
                }

                notifyItemChanged(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayoutList ballList;
        private TextView issueText;
        private TextView toggleText;
        private LinearLayout titleLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            issueText = (TextView) itemView.findViewById(R.id.item_note_issue);
            ballList = (LinearLayoutList) itemView.findViewById(R.id.content_list);
            toggleText = (TextView) itemView.findViewById(R.id.item_note_all);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.content_title);
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The notes are copied in rather than kept by reference, and an empty list clears the display.
     */
    public void setNotes(List<NoteNumber> notes) {
        this.notes.clear();
        this.notes.addAll(notes);
        this.notifyDataSetChanged();
    }
}
