/*
 * Switches between a message page and a suggestion page inside one container using two top tabs.
 * setupFragments adds both fragments once under fixed tags, or reuses them when the fragment
 * manager brings them back. After that, the screen only hides and shows them, so each keeps its
 * state across tab changes. selectedTab is the shared state: a click sets it, updateTabSelection
 * highlights the matching tab, and switchFragment shows the matching fragment. onCreate must call
 * setupFragments before switchFragment, because switching needs both fragment fields set.
 */
package britenex.ydniu.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.member.fragment.StationMsgFragment;
import britenex.ydniu.member.fragment.SuggestFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MsgAndSuggest extends FragmentActivity {
    @Bind(R.id.top_choice_l)    TextView    textMsg;
    @Bind(R.id.top_choice_r)    TextView    textSuggest;

    /**
     * 0 selects the message tab and 1 the suggestion tab; any other value highlights no tab and
     * leaves fragment visibility unchanged. It is not saved, so it starts at 0 on every create.
     */
    private int selectedTab = 0;
    private StationMsgFragment messageFragment;
    private SuggestFragment suggestFragment;

    @OnClick({R.id.top_choice_l, R.id.top_choice_r, R.id.top_ll_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.top_choice_l:
                selectedTab = 0;
                updateTabSelection();
                switchFragment();
                break;
            case R.id.top_choice_r:
                selectedTab = 1;
                updateTabSelection();
                switchFragment();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_suggest);
        ButterKnife.bind(this);
        setupFragments();
        updateTabSelection();
        switchFragment();
    }

    private void updateTabSelection(){
        // Both tabs are cleared first so exactly one ends up highlighted.
        textMsg.setSelected(false);
        textSuggest.setSelected(false);
        switch (selectedTab) {
            case 0:
                textMsg.setSelected(true);
                break;
            case 1:
                textSuggest.setSelected(true);
                break;
            default:
                break;
        }
    }
    private void setupFragments(){
        textMsg.setText("信息");
        textSuggest.setText("建议");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a rotation or a restore the fragment manager has brought back both fragments.
        messageFragment = (StationMsgFragment) fragmentManager.findFragmentByTag("message");
        suggestFragment = (SuggestFragment) fragmentManager.findFragmentByTag("suggest");
        // Reuse happens only when both tags are found; otherwise two new fragments are created and
        // added.
        if (messageFragment != null && suggestFragment != null)
            return;
        messageFragment = new StationMsgFragment();
        suggestFragment = new SuggestFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both fragments share the container in one transaction; switchFragment decides which one
        // is visible.
        transaction.add(R.id.container, messageFragment, "message");
        transaction.add(R.id.container, suggestFragment, "suggest");
        transaction.commit();
    }

    /**
     * One transaction hides one fragment and shows the other; for example, selectedTab 1 shows
     * suggestFragment and hides messageFragment.
     */
    private void switchFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (selectedTab) {
            case 0:
                transaction.hide(suggestFragment);
                transaction.show(messageFragment);
                transaction.commit();
                break;
            case 1:
                transaction.show(suggestFragment);
                transaction.hide(messageFragment);
                transaction.commit();
                break;
        }
    }
}
