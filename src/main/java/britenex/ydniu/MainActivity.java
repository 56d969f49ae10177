/*
 * Hosts the app's bottom-tab navigation. Each tab click maps to an index into a fragment list,
 * hides the fragment currently showing, and shows or adds the chosen one in R.id.container.
 * onCreate binds the views and builds the fragment list before selecting a tab, because selection
 * reads both. It also starts background checks for a newer version and for app settings, and logs
 * in, refreshing the home and user-center fragments when login returns data.
 */
package britenex.ydniu;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.AutoUpdate;
import britenex.ydniu.common.CheckUpdate;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.LoginUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.fragment.Home;
import britenex.ydniu.fragment.Opened;
import britenex.ydniu.fragment.Recommend;
import britenex.ydniu.fragment.TalkModules;
import britenex.ydniu.fragment.UserCenter2;
import britenex.ydniu.http.SystemServer;
import britenex.ydniu.numerous.NumerousList;
import britenex.ydniu.talk.TalkUserCenter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity {
    @Bind(R.id.bottom_home_layout)
    LinearLayout bottomHomeLayout;
    @Bind(R.id.bottom_opened_layout)
    LinearLayout bottomOpenedLayout;
    @Bind(R.id.bottom_me_layout)
    LinearLayout bottomMeLayout;
    @Bind(R.id.bottom_talk_layout)
    LinearLayout bottomTalkLayout;
    @Bind(R.id.bottom_talk_count)
    public TextView tv_bottom_talk_count;
    @Bind(R.id.bottom_coBuy_layout)
    LinearLayout bottomCoBuyLayout;

    @Bind(R.id.tvHome)
    TextView tvHome;
    @Bind(R.id.tvMe)
    TextView tvMe;
    @Bind(R.id.tvTalk)
    TextView tvTalk;
    @Bind(R.id.tvOpen)
    TextView tvOpen;
    @Bind(R.id.tvCoBuy)
    TextView tvCoBuy;

    @Bind(R.id.llHome)
    View llHome;
    @Bind(R.id.llOpen)
    View llOpen;
    @Bind(R.id.llMe)
    View llMe;
    /**
     * Static, so once the update dialog has appeared, no later MainActivity in the same process
     * checks the version again.
     */
    private static boolean updateDialogShown = false;
    /**
     * The fragment now showing; it is hidden at the start of the next tab switch.
     */
    private Fragment currentFragment;
    private int selectedIndex;
    private Home homeFragment;
    private Opened openedFragment;
    private Recommend recommendFragment;
    private UserCenter2 userCenterFragment;
    private TalkModules talkModulesFragment;
    private NumerousList numerousFragment;
    /**
     * The index order matches onClick: 0 home, 1 opened, 2 recommend, 3 user center, 4 talk, 5
     * NumerousList.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 matches no tab, so the very first click always performs a switch.
     */
    private int previousIndex = -1;
    /**
     * Fragments this activity has added or shown. It decides between show and add, and
     * refreshFragments only refreshes fragments listed here.
     */
    private List<Fragment> addedFragments = new ArrayList<>();
    public Handler handler = new Handler();
    private int savedPosition = 0;
    UserInfoDao userInfoDao;

    @OnClick({R.id.bottom_home_layout, R.id.bottom_opened_layout, R.id.bottom_coBuy_layout, R.id.bottom_talk_layout,
            R.id.bottom_me_layout})
    void onClick(View v) {
        // Maps each of the five bound ids to an index into fragments; for example, the coBuy tab
        // gives 2, which is Recommend.
        switch (v.getId()) {
            case R.id.bottom_home_layout:
                selectedIndex = 0;
                break;
            case R.id.bottom_opened_layout:
                selectedIndex = 1;
                break;
            case R.id.bottom_coBuy_layout:
                selectedIndex = 2;
                break;
            case R.id.bottom_me_layout:
                selectedIndex = 3;
                break;
            case R.id.bottom_talk_layout:
                selectedIndex = 4;
                break;
        }
        // Tapping the current tab again switches nothing; it only opens TalkUserCenter when
        // App.unreadTalkCount is positive.
        if (previousIndex == selectedIndex) {
            if (App.unreadTalkCount > 0) {
                startActivity(new Intent(this, TalkUserCenter.class));
            }
            return;
        }
        updateTabState(selectedIndex);
        previousIndex = selectedIndex;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // There are three cases. A recorded fragment is shown. One not attached to the
        // FragmentManager is added to the container and recorded. One attached but not recorded,
        // such as an instance restored by the system and picked up in onAttachFragment, is shown
        // and recorded.
        if (addedFragments.contains(fragments.get(selectedIndex))) {
            transaction.show(fragments.get(selectedIndex));
        } else {
            if (!fragments.get(selectedIndex).isAdded()) {
                transaction.add(R.id.container, fragments.get(selectedIndex));
                addedFragments.add(fragments.get(selectedIndex));
            } else {
                transaction.show(fragments.get(selectedIndex));
                addedFragments.add(fragments.get(selectedIndex));
            }

        }
        currentFragment = fragments.get(selectedIndex);
        // commit is asynchronous, so the new fragment's view may not exist yet when this method
        // returns.
        transaction.commit();
        // Switching to index 3 (user center, via the Me tab) while talk messages are unread also
        // opens TalkUserCenter on top.
        if (selectedIndex == 3) {
            if (App.unreadTalkCount > 0) {
                startActivity(new Intent(this, TalkUserCenter.class));
            }
        }
    }

    public void updateTabState(int position) {
        // Exactly one layout is selected for positions 0 to 4; any other position leaves all of
        // them deselected.
        bottomHomeLayout.setSelected(position == 0);
        bottomOpenedLayout.setSelected(position == 1);
        bottomCoBuyLayout.setSelected(position == 2);
        bottomMeLayout.setSelected(position == 3);
        bottomTalkLayout.setSelected(position == 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout, then ButterKnife.bind, then initFragments, all before any
        // tab is clicked, because onClick uses both the bound views and the fragment list.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        userInfoDao = new UserInfoDao(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and above the status bar is made translucent so content draws beneath it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initFragments();
        if (getIntent().getExtras() != null) {
            // A launch "position" extra chooses the tab through selectTab; with no extras, the
            // home tab is clicked.
            selectTab(getIntent().getExtras().getInt("position", 0));
        } else {
            bottomHomeLayout.performClick();
        }
        if (!updateDialogShown) {
            // Runs off the main thread on its own cached pool; doInBackground does not read its
            // argument.
            new CheckVersion().executeOnExecutor(
                    Executors.newCachedThreadPool(), "");
        }
        // The callback fires when login delivers data; refreshFragments checks whether the
        // activity has started finishing in the meantime.
        new LoginUtils(this).login(new OnGetDataListener() {
            @Override
            public void onGetData(Object object) {
                refreshFragments();
            }
        });
        new AppSetting().executeOnExecutor(
                Executors.newCachedThreadPool());
    }

    private class AppSetting extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                AppCall appCall = SystemServer.getAppSetting();
                // The settings are read only when a response came back with an empty Error field.
                if (appCall != null && "".equals(appCall.Error)) {
                    // Result goes through Gson into JSON text so org.json can walk it as an array
                    // of objects, each with a "Key" and an integer "Value".
                    String json = new Gson().toJson(appCall.Result);
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonO = jsonArray.getJSONObject(i);
                        String key = jsonO.getString("Key");
                        int value = jsonO.getInt("Value");
                        // Only ChartRefreshSec is stored in preferences under the same name; other
                        // keys are ignored. A parse error such as a missing key or a non-integer
                        // value jumps to the catch and ends the loop, so entries after it are not
                        // stored.
                        if ("ChartRefreshSec".equals(key)) {
                            //走势页面轮询
                            PreferencesUtil.putInt(MainActivity.this, "ChartRefreshSec", value);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

    }

    private class CheckVersion extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... arg0) {
            try {
                // A positive result leads onPostExecute to offer an update; an exception returns
                // 0, which shows nothing.
                return CheckUpdate.checkVersion();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {

            super.onPostExecute(result);
            if (result > 0) {
                // The flag is set before the dialog appears, so later activities skip the check
                // even if the user cancels.
                updateDialogShown = true;
                DialogUtils.showUpdateDialog(MainActivity.this, CheckUpdate.updateContent, new DialogUtils.DialogTextClick() {

                    @Override
                    public void onConfirm() {
                        // Confirming starts AutoUpdate downloading from the fixed address;
                        // cancelling does nothing.
                        final AutoUpdate autoUpdate = new AutoUpdate(MainActivity.this);
                        autoUpdate.setDownloadUrl("http://update.example/android/old/ssqdx.apk");
                        autoUpdate.start();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }

        }

    }

    private void initFragments() {
        // The null checks keep instances already picked up by onAttachFragment during state
        // restore, which runs inside super.onCreate before this method.
        if (homeFragment == null) {
            homeFragment = new Home();
        }
        if (openedFragment == null) {
            openedFragment = new Opened();
        }
        if (recommendFragment == null) {
            recommendFragment = new Recommend();
        }
        if (talkModulesFragment == null) {
            talkModulesFragment = new TalkModules();
        }
        if (userCenterFragment == null) {
            userCenterFragment = new UserCenter2();
        }
        if(numerousFragment == null){
            numerousFragment = new NumerousList();
        }
        // Fragments are appended without clearing the list, so indices 0 to 5 hold only if this
        // method runs once per activity, as it does from onCreate.
        fragments.add(homeFragment);
        fragments.add(openedFragment);
        fragments.add(recommendFragment);
        fragments.add(userCenterFragment);
        fragments.add(talkModulesFragment);
        fragments.add(numerousFragment);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each field takes the first attached fragment of its type only while it is still null.
        // The early returns stop after one match, and later attachments of the same type are
        // ignored.
        if (homeFragment == null && fragment instanceof Home) {
            homeFragment = (Home) fragment;
            return;
        }
        if (recommendFragment == null && fragment instanceof Recommend) {
            recommendFragment = (Recommend) fragment;
            return;
        }
        if (userCenterFragment == null && fragment instanceof UserCenter2) {
            userCenterFragment = (UserCenter2) fragment;
            return;
        }
        if (talkModulesFragment == null && fragment instanceof TalkModules) {
            talkModulesFragment = (TalkModules) fragment;
            return;
        }
        if (numerousFragment == null && fragment instanceof NumerousList) {
            numerousFragment = (NumerousList) fragment;
            return;
        }
        if(openedFragment == null && fragment instanceof Opened){
            openedFragment = (Opened) fragment;
            return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; when it carries no extras, the current
        // tab is kept.
        setIntent(intent);
        if (getIntent().getExtras() != null) {
            selectTab(getIntent().getExtras().getInt("position", 0));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed and shows the exit dialog; confirming calls
            // SoftApplication.exitApp, and cancelling keeps the app open.
            case KeyEvent.KEYCODE_BACK:
                DialogUtils.showExitDialog(this, new DialogUtils.DialogTextClick() {
                    @Override
                    public void onConfirm() {
                        SoftApplication.getInstance().exitApp();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                return true;
        }
        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void refreshFragments() {
        // Skipped while finishing, because the login callback may arrive after the user has left.
        if (isFinishing()) {
            return;
        }
        if (userCenterFragment != null) {
            // Only fragments already added are refreshed, so their state exists when refresh runs.
            if (addedFragments != null && addedFragments.contains(userCenterFragment)) {
                userCenterFragment.refresh();
            }
        }
        if(homeFragment != null){
            if (addedFragments != null && addedFragments.contains(homeFragment)) {
                homeFragment.refreshData();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same "position" key the launch intent uses, so restoring goes through
        // selectTab just as a launch does.
        outState.putInt("position", savedPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt returns 0 when the key is absent, which selects the home tab; the tab is selected
        // before super restores view state.
        savedPosition = savedInstanceState.getInt("position");
        selectTab(savedPosition);
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void selectTab(int position) {
        // Positions map to clicked layouts: 0 home, 1 opened, 2 the Me layout (fragment index 3),
        // 3 the talk layout (index 4); other values do nothing. performClick goes through the
        // bound listener into onClick.
        switch (position) {
            case 0:
                bottomHomeLayout.performClick();
                break;
            case 1:
                bottomOpenedLayout.performClick();
                break;
            case 2:
                bottomMeLayout.performClick();
                break;
            case 3:
                bottomTalkLayout.performClick();
                break;
        }
    }
}
