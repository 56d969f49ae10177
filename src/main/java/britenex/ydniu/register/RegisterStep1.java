/*
 * First registration step. It collects a phone number, asks the server to send a verification code
 * to it, and on success opens RegisterStep2 with the number. onClick checks the input, uses
 * isSending to allow one request at a time, and runs GetMobileCode on a new cached thread pool.
 * The task calls User.getMobileCodeByType in the background, and onMobileCodeResult turns the
 * outcome into a toast or navigation on the main thread. The other controls go back, clear the
 * field or open the agreement page.
 */
package britenex.ydniu.register;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.html.H5Html;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

public class RegisterStep1 extends BaseActivity {

    @Bind(R.id.edit_pwd)
    EditText editPhone;
    @Bind(R.id.tvXieYi)
    TextView tvXieYi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step1);
        ButterKnife.bind(this);
        tvXieYi.setText("<<示例应用用户协议>>");

    }

    @OnClick({R.id.tvSure, R.id.llBack, R.id.llClose, R.id.llXieYi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                String phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请输入手机号码");
                    return;
                }
                // isSending is set before the task starts and cleared only in onMobileCodeResult,
                // so a second tap during a request only shows a wait toast.
                if (isSending) {
                    ToastUtils.show(this, "正在发送请求，请稍等。");
                    return;
                }
                isSending = true;
                // The trimmed phone reaches the task as args[0].
                new GetMobileCode().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{phone});
                break;
            case R.id.llBack:
                finish();
                break;
            case R.id.llClose:
                editPhone.setText("");
                break;
            case R.id.llXieYi:
                Intent intent = new Intent(this, H5Html.class);
                intent.putExtra(AppStr.URL_TITLE, "注册协议");
                // The agreement is a local HTML file from the app's assets, shown in H5Html under
                // the given title.
                intent.putExtra(AppStr.URL_PATH, "file:///android_asset/zcxieyi.html");
                startActivity(intent);
                break;
        }
    }

    public boolean isSending;

    class GetMobileCode extends AsyncTask {
        String phone;
        String errorMsg = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return requestMobileCode((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onMobileCodeResult((String) result);
        }

        /**
         * The tags are: "10000" when Error is empty; "10001", with errorMsg filled, when it is
         * not; "" when appCall is null; and null when the call throws.
         */
        protected String requestMobileCode(String... args) {
            String resultTag = null;
            AppCall appCall;
            try {
                phone = args[0];
                appCall = User.getMobileCodeByType(phone, 5);
                if (appCall != null) {
                    if (("").equals(appCall.Error)) {
                        resultTag = "10000";
                    } else {
                        errorMsg = appCall.Error;
                        resultTag = "10001";
                    }
                } else {
                    resultTag = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultTag;
        }

        protected void onMobileCodeResult(String strResult) {
            super.onPostExecute(strResult);
            isSending = false;
            // A null tag from an exception shows nothing but has already cleared isSending above.
            // The empty tag from a null appCall reaches the connection-failure toast.
            if (strResult != null) {
                if ("10000".equals(strResult)) {
                    ToastUtils.show(RegisterStep1.this, "发送成功 请稍等。");
                    Intent intent = new Intent(RegisterStep1.this, RegisterStep2.class);
                    // phone was set from args[0] in the background call and is passed on under
                    // phoneKey.
                    intent.putExtra(LotStr.phoneKey, phone);
                    startActivity(intent);
                } else if ("10001".equals(strResult)) {
                    ToastUtils.show(RegisterStep1.this, ""+errorMsg );
                } else {
                    ToastUtils.show(RegisterStep1.this, "无法连接,发送失败..");
                }
            }
        }
    }
}
