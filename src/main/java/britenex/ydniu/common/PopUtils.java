/*
 * Shows pop-up lists below an anchor view: saved accounts, simple option lists, a lottery-kind
 * picker and a column picker. Each builder fills a ListView with an ArrayAdapter and passes it to
 * showList. showList wraps the list in a focusable white PopupWindow that closes on an outside tap
 * or when an item is picked. Clicks come back as positions, and each public method maps a position
 * to its own callback: an account string, a position, a kind id and name, or the raw position with
 * a dismiss hook.
 */
package britenex.ydniu.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.interf.OnDialogDismissListener;

import java.util.List;

/**
 * 弹出框
 */
public class PopUtils {

    public interface ItemClick {
        void onItemClick(String account);
    }

    /**
     * 历史账户列表，显示在输入框下方，宽度为width，选中一项后关闭
     */
    public static void showAccounts(Activity activity, final List<String> accounts, int width, EditText anchor, final ItemClick itemClick) {
        ListView listView = new ListView(activity);
        // Each account is shown in tv_account of item_pop_account. The adapter uses the accounts
        // list itself, so list order is also the order the callback indexes.
        listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_pop_account, R.id.tv_account, accounts));
        showList(listView, width, anchor, new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                itemClick.onItemClick(accounts.get(position));
            }
        });
    }

    public interface DateSet {
        void onSelect(int position);
    }

    /**
     * 标题下方的选项列表，选中一项后关闭并回调其位置
     */
    public static void showSelectPop(Activity activity, View anchor, String[] items, final DateSet dateSet) {
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        // The list is 120 dp wide whatever the length of its items.
        showList(listView, ScreenUtils.dpToPx(activity, 120), anchor, new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                dateSet.onSelect(position);
            }
        });
    }

    public interface SetPlays {
        void onPlaySelected(int kind, String name);
    }

    /**
     * 彩种选择（全部、双色球、大乐透、福彩3D），从第firstIndex项列起，勾选selectedKind，选中后回调彩种id与名称
     */
    public static void showKindsPop(Activity activity, View anchor, int selectedKind, int firstIndex, final SetPlays setPlays) {
        // names and kinds are parallel arrays: index i names kind i, and -1 stands for all kinds.
        final String[] names = {"全部彩种", "双色球", "大乐透", "福彩3D"};
        final int[] kinds = {-1, 5, 39, 6};
        final int first = firstIndex;
        // firstIndex drops leading entries; for example, firstIndex 1 shows 双色球, 大乐透 and 福彩3D
        // without the all-kinds row. It must lie in 0..4, or the array size or the copy fails.
        String[] items = new String[names.length - first];
        System.arraycopy(names, first, items, 0, items.length);
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, items));
        // Adapter rows are offset by first, so kind index i sits in row i - first. No row is
        // checked when selectedKind is not among the shown kinds.
        for (int i = first; i < kinds.length; i++) {
            if (kinds[i] == selectedKind) {
                listView.setItemChecked(i - first, true);
            }
        }
        showList(listView, ScreenUtils.dpToPx(activity, 140), anchor, new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Adding first back maps the clicked row to its index in names and kinds. For
                // example, row 0 with first 1 gives kind 5 and the name 双色球.
                setPlays.onPlaySelected(kinds[position + first], names[position + first]);
            }
        });
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    /**
     * 选择列表，显示在标题下方，当前项 selected 高亮；选中一项后关闭并回调其位置，关闭时回调 dismissListener
     */
    public static void showPopup(Context context, String[] items, TextView anchor, final int selected, final OnItemClick itemClick,
                                 final OnDialogDismissListener dismissListener) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_pop_column, R.id.tv_pop_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The selected state is set on every getView call because rows are recycled; only
                // the row at selected keeps its highlighted styling.
                view.setSelected(position == selected);
                return view;
            }
        });
        // This list spans the full width (MATCH_PARENT) rather than a fixed width.
        PopupWindow popupWindow = showList(listView, ViewGroup.LayoutParams.MATCH_PARENT, anchor, itemClick);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // dismissListener must not be null. It runs on every close, whether an item was
                // picked or the user tapped outside.
                dismissListener.onDismiss();
            }
        });
    }

    /**
     * 白底列表装入宽为width的弹出框，显示在anchor下方；点一项先关闭再回调其位置
     */
    private static PopupWindow showList(ListView listView, int width, View anchor, final OnItemClick itemClick) {
        listView.setBackgroundColor(0xFFFFFFFF);
        // The true flag makes the window focusable, so it takes touches and the back key while it
        // is open.
        final PopupWindow popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set together with setOutsideTouchable so that a tap outside the
        // window can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is closed before the callback runs, so the callback sees it already
                // dismissed.
                popupWindow.dismiss();
                itemClick.onItemClick(position);
            }
        });
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }
}
