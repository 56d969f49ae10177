/*
 * Hosts two RecordFragment instances in the R.id.fl container and switches between them with the
 * tv_left and tv_right tabs. onCreate binds the views and then calls initFragments, which builds
 * both fragments, loads the label array and selects tab 0. selectTab updates the tab highlight and
 * passes the fragment to showFragment, which hides the visible one and adds or shows the target.
 * The date picker dialog stores the chosen index, passes it to both fragments and shows the
 * matching label, so both lists stay on the same selection.
 */
package britenex.ydniu.member;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.member.fragment.RecordFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class Reward extends FragmentActivity {
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.reward_date)
    TextView rewardDate;
    /**
     * Built with "type" 0 for the left tab; rightRecordFragment gets "type" 1. Both are created
     * once and reused on every tab switch.
     */
    RecordFragment leftRecordFragment;
    RecordFragment rightRecordFragment;
    /**
     * Labels indexed by dateIndex. The dialog callback reads this array, so any index the dialog
     * returns must lie within its length.
     */
    String[] moneyArray;
    /**
     * Also the index the dialog opens with, so the previous choice appears preselected.
     */
    int dateIndex=0;
    /**
     * Starts at -1 so the first selectTab(0) passes the "not already selected" guard. Only
     * showFragment changes it.
     */
    int selectedTab=-1;
    //Fragment列表
    List<Fragment> addedFragments = new ArrayList<>();
    //当前显示的Fragment
    Fragment currentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because selectTab(0) sets the selected state on tvLeft
        // and tvRight.
        initFragments();
    }

    private void initFragments() {
        Bundle leftArgs=new Bundle();
        leftArgs.putInt("type",0);
        leftRecordFragment=new RecordFragment();
        leftRecordFragment.setArguments(leftArgs);
        Bundle rightArgs=new Bundle();
        rightArgs.putInt("type",1);
        rightRecordFragment=new RecordFragment();
        rightRecordFragment.setArguments(rightArgs);
        moneyArray=getResources().getStringArray(R.array.money_array);
        selectTab(0);
    }

    @OnClick({R.id.top_ll_back, R.id.layout_reward_date, R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_left:
                selectTab(0);
                break;
            case R.id.tv_right:
                selectTab(1);
                break;
            case R.id.layout_reward_date:
                // The callback writes the new index first and then pushes it to each non-null
                // fragment and the label. For example, picking item 2 calls setSelectedItem(2) on
                // both fragments and shows moneyArray[2].
                DialogUtils.showItemSelectDialog(Reward.this, dateIndex, new DialogUtils.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        Reward.this.dateIndex=index;
                        if(leftRecordFragment!=null)
                            leftRecordFragment.setSelectedItem(dateIndex);
                        if(rightRecordFragment!=null)
                            rightRecordFragment.setSelectedItem(dateIndex);
                        rewardDate.setText(moneyArray[dateIndex]);
                    }
                });
                break;
        }
    }
    /**
     * Tapping the tab that is already shown does nothing, because selectedTab already equals its
     * index. Any index other than 0 or 1 also does nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                if (selectedTab != 0) {
                    tvLeft.setSelected(true);
                    tvRight.setSelected(false);
                    showFragment(leftRecordFragment,0);
                }
                break;

            case 1:
                if (selectedTab != 1) {
                    tvLeft.setSelected(false);
                    tvRight.setSelected(true);
                    showFragment(rightRecordFragment,1);
                }
                break;
        }
    }

    /**
     * 显示Fragment
     */
    private void showFragment(Fragment fragment, int tab) {
        // Trace: first call with the left fragment: nothing to hide, so it is added to R.id.fl.
        // Tap right: left is hidden and right is added. Tap left again: right is hidden and left
        // is only shown, because addedFragments already holds it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (addedFragments.contains(fragment)) {
            transaction.show(fragment);
        } else {
            // A fragment the FragmentManager already holds, but that is missing from
            // addedFragments, is shown rather than added again. Adding an already-added fragment
            // is rejected.
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl, fragment);
            } else {
                transaction.show(fragment);
            }
            addedFragments.add(fragment);
        }
        // Both fields are set before commit, so the next selectTab sees the new tab even though
        // the transaction runs later.
        currentFragment = fragment;
        selectedTab = tab;
        transaction.commit();
    }
}
