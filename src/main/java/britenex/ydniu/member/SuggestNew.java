/*
 * Form for submitting a suggestion. It shows the user's name and avatar from
 * SoftApplication.userInfo. Commit shows the loading dialog and runs SubmitSuggest with the title
 * and content. The background step calls User.addSuggestSimple and turns the reply into a code.
 * The main thread then closes the dialog, shows a toast, and opens SuggestList on success. The
 * history button opens SuggestList directly.
 */
package britenex.ydniu.member;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.concurrent.Executors;

public class SuggestNew extends BaseActivity {

    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.edit_question_title)
    EditText editQuestionTitle;
    @Bind(R.id.edit_question_content)
    EditText editQuestionContent;
    @Bind(R.id.sug_userName)
    TextView sugUserName;
    @Bind(R.id.sug_roundImage)
    RoundedImageView userPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_new);
        ButterKnife.bind(this);
        topBackText.setText("提建议");
        // userInfo is read with no null check, so it must be set before this screen is opened.
        sugUserName.setText(SoftApplication.userInfo.getName());
        ImageLoadUtils.loadAvatar(this,userPhoto,SoftApplication.userInfo.FaceImageCode,SoftApplication.userInfo.Code);
    }

    @OnClick({R.id.top_ll_back, R.id.sug_history, R.id.suggest_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.sug_history:
                startActivity(new Intent(SuggestNew.this,SuggestList.class));
                break;
            case R.id.suggest_commit://提交建议
                // The message is set before show so the dialog opens with it.
                loadingDialog.setMessage("提交建议中..");
                loadingDialog.show();
                // The texts are read on the main thread and passed as params[0] (title) and
                // params[1] (content). Nothing here checks for empty input.
                String title=editQuestionTitle.getText().toString();
                String content=editQuestionContent.getText().toString();
                // Each submission gets a new cached thread pool.
                new SubmitSuggest().executeOnExecutor(Executors.newCachedThreadPool(),
                        new String[]{title,content});
                break;
        }
    }

    private class SubmitSuggest extends AsyncTask {
        /**
         * Holds ret.Error, copied when the reply code is "10001".
         */
        String error="";
        @Override
        protected Object doInBackground(Object[] params) {
            return submit((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((String) result);
        }

        /**
         * Returns "10000" when ret.Error is empty. It returns "10001" when ret.Error is non-empty,
         * after saving it in error. It returns "" when ret is null.
         */
        protected String submit(String... params) {
            AppCall ret = User
                    .addSuggestSimple(params[0], params[1]);
            String result = "";
            if (ret != null) {
                if ("".equals(ret.Error)) {
                    result = "10000";
                } else{
                    error=ret.Error;
                    result="10001";
                }
            } else {
                result = "";
            }
            return result;
        }

        protected void showResult(String result) {
            super.onPostExecute(result);
            // The dialog is closed before the toast in every outcome.
            if(loadingDialog!=null){
                loadingDialog.cancel();
            }
            if("10001".equals(result)){
                ToastUtils.show(SuggestNew.this,""+error);
            }else if ("10000".equals(result)) {
                ToastUtils.show(SuggestNew.this,"提交成功");
                // SuggestList opens on top of this screen. The form itself stays open underneath.
                Intent intent = new Intent(SuggestNew.this, SuggestList.class);
                startActivity(intent);
            } else {
                // Covers the "" result, meaning no reply came back.
                ToastUtils.show(SuggestNew.this,"提交失败");
            }
        }
    }

}
