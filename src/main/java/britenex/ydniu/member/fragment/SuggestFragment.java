/*
 * Lets the user file a suggestion and lists that user's recent ones. Tapping one of five category
 * labels sets selectedType to a value from 1 to 5 and marks only that label as selected. The
 * commit button checks that a category and non-empty text are present, shows a progress dialog and
 * runs CommitSuggest, which sends them through User.addSuggest. On success the text box is cleared
 * and GetSuggest reloads the list from User.getMySuggest into SuggestAdapter, as it also does when
 * the view is first built. Both tasks report "10000" for success, "-10000" for a server error
 * message, and null for no reply or an exception.
 */
package britenex.ydniu.member.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.adapter.SuggestAdapter;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Suggest;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SuggestFragment extends Fragment{
    @Bind(R.id.listview_suggest)
    ListView mListView;

    @Bind(R.id.suggest_scheme)
    TextView text_schemes;
    @Bind(R.id.suggest_cztk)
    TextView text_recharge;
    @Bind(R.id.suggest_cpxh)
    TextView text_numberPick;
    @Bind(R.id.suggest_bssj)
    TextView text_matchData;
    @Bind(R.id.suggest_other)
    TextView text_other;
    @Bind(R.id.ls_edit_content)
    EditText mEdit_content;

    /**
     * Stays -1 until a category is tapped; commit refuses to send while it is still -1.
     */
    private int selectedType = -1;
    private SuggestAdapter adapter;

    /**
     * A new dialog is created for each submit and dismissed when CommitSuggest reports back.
     */
    public ProgressDialog progressDialog;

    /**
     * GetSuggest replaces this list in the background and then hands it to the adapter on the UI
     * thread.
     */
    private List<Suggest> suggests = new ArrayList<>();

    @OnClick(
            {R.id.suggest_scheme,
                    R.id.suggest_cztk,
                    R.id.suggest_cpxh,
                    R.id.suggest_bssj,
                    R.id.suggest_other,
                    R.id.ls_btn_commit
            })
    public void onClick(View view) {
        switch(view.getId())
        {
            case R.id.suggest_scheme:
                // Each category case sets its own number and clears the other four labels, so only
                // one label shows as selected at a time.
                selectedType = 1;
                text_schemes.setSelected(true);
                text_recharge.setSelected(false);
                text_numberPick.setSelected(false);
                text_matchData.setSelected(false);
                text_other.setSelected(false);
                break;
            case R.id.suggest_cztk:
                selectedType = 2;
                text_schemes.setSelected(false);
                text_recharge.setSelected(true);
                text_numberPick.setSelected(false);
                text_matchData.setSelected(false);
                text_other.setSelected(false);
                break;
            case R.id.suggest_cpxh:
                selectedType = 3;
                text_schemes.setSelected(false);
                text_recharge.setSelected(false);
                text_numberPick.setSelected(true);
                text_matchData.setSelected(false);
                text_other.setSelected(false);
                break;
            case R.id.suggest_bssj:
                selectedType = 4;
                text_schemes.setSelected(false);
                text_recharge.setSelected(false);
                text_numberPick.setSelected(false);
                text_matchData.setSelected(true);
                text_other.setSelected(false);
                break;
            case R.id.suggest_other:
                selectedType = 5;
                text_schemes.setSelected(false);
                text_recharge.setSelected(false);
                text_numberPick.setSelected(false);
                text_matchData.setSelected(false);
                text_other.setSelected(true);
                break;
            case R.id.ls_btn_commit:
                if (-1 == selectedType) {
                    Toast.makeText(getActivity(), "请选择建议类型", Toast.LENGTH_SHORT).show();
                } else {
                    // Null or empty text is rejected with a toast, and nothing is sent.
                    if (mEdit_content.getText() == null || "".equals(mEdit_content.getText().toString())
                            || mEdit_content.getText().length() <= 0) {
                        Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage("正在提交，请稍后...");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();

                        // The text is read here on the UI thread and passed in as the task's only
                        // argument, while selectedType is read later, when the task runs.
                        new CommitSuggest()
                                .execute(new String[]{mEdit_content.getText().toString()});
                    }
                }
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(),R.layout.activity_suggest,null);
        ButterKnife.bind(this,view);
        setupList();
        // Each list load runs on a new cached thread pool instead of AsyncTask's shared serial
        // executor, so it does not wait behind other tasks.
        new GetSuggest().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
        return view;
    }
    private void setupList() {
        adapter = new SuggestAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
    }
    private class CommitSuggest extends AsyncTask {
        String errorMessage = "";
        @Override
        protected Object doInBackground(Object[] params) {
            return submit((String[])params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showSubmitResult((String)o);
        }

        protected String submit(String... args) {
            try {
                // Only the category and the text are filled in; the other two arguments are sent
                // as empty strings.
                AppCall ret = User.addSuggest(selectedType, "", args[0], "");
                if(ret != null) {
                    if ("".equals(ret.Error)) {
                        return "10000";
                    } else {
                        errorMessage = ret.Error;
                        return "-10000";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // With no reply or an exception, the dialog is still dismissed but no message appears.
            return null;
        }

        protected void showSubmitResult(String ret) {
            super.onPostExecute(ret);
            // Nothing to show once the user has left the screen.
            if (getActivity() == null)
                return;

            if(progressDialog != null)
                progressDialog.dismiss();

            if(ret != null) {
                if ("10000".equals(ret)) {
                    Toast.makeText(getActivity(), "提交成功,感谢您的建议！", Toast.LENGTH_SHORT).show();
                    mEdit_content.setText("");
                    // Reloads the list so the new suggestion can appear in it.
                    new GetSuggest().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
                } else if ("-10000".equals(ret)) { // 请求出错
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
    private class GetSuggest extends AsyncTask {
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return load((String[])params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showSuggests((String)o);
        }

        protected String load(String... args) {
            try {
                AppCall ret = User.getMySuggest(15, 1, -1,"Month|1", "InitTime desc");
                if(ret != null) {
                    // An empty Error with no Result also counts as an error, so the adapter only
                    // ever receives a parsed list.
                    if ("".equals(ret.Error) &&
                            ret.Result != null) {
                        suggests = Suggest.getSuggestList(ret.Result);
                        return "10000";
                    } else {
                        errorMessage = ret.Error;
                        return "-10000";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void showSuggests(String ret) {
            super.onPostExecute(ret);
            // Skips the UI updates once the fragment is no longer attached to an activity.
            if (getActivity() == null)
                return;

            if(ret != null) {
                if ("10000".equals(ret)) {
                    adapter.setSuggests(suggests);
                } else if ("-10000".equals(ret)) { // 请求出错
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
