/*
 * Password reset screen: the user enters a phone number, asks for a verification code, then enters
 * the code and a new password and submits them. Each request runs in its own AsyncTask on a new
 * cached thread pool. The task's result handler shows any server error. After a successful reset
 * the screen opens Login1 and closes itself. The eye row switches whether the new password is
 * shown.
 */
package britenex.ydniu.found;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.LotterySchool;
import britenex.ydniu.http.User;
import britenex.ydniu.login.Login1;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

/**
 * 重置密码界面
 */
public class PasswordRetrieval extends BaseActivity {
    @Bind(R.id.edit_pwd)
    EditText editPhone;
    @Bind(R.id.ll_eye_open)
    LinearLayout llEyeOpen;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    @Bind(R.id.editTextNewPsw)
    EditText editTextNewPsw;
    @Bind(R.id.editTextCode)
    EditText editTextCode;
    /**
     * These flags block a second request of the same kind. onClick sets them on the main thread,
     * and the result handlers clear them from onPostExecute, also on the main thread.
     */
    public boolean isGetCodeRunning;
    public boolean isResetRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_retrieval);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.llBack, R.id.llClose, R.id.tvGetCode, R.id.tvSure, R.id.ll_eye_open})
    public void onClick(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llClose:
                // editPhone (R.id.edit_pwd) holds the phone number that both requests read.
                editPhone.setText("");
                break;
            case R.id.ll_eye_open:
                // The eye row's first child holds the visibility state; its selected flag is
                // flipped and then passed to setPasswordVisible.
                View eyeView = llEyeOpen.getChildAt(0);
                eyeView.setSelected(!eyeView.isSelected());
                UtilInstance.getInstance().setPasswordVisible(eyeView.isSelected(),editTextNewPsw);
                break;
            case R.id.tvGetCode:
                phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请输入的手机号码");
                    break;
                }
                // The flag is checked only after the phone passes validation, so an empty phone
                // never sets it.
                if (isGetCodeRunning) {
                    ToastUtils.show(this, "正在发送请求");
                } else {
                    isGetCodeRunning = true;
                    GetCode task = new GetCode();
                    // The phone becomes params[0] in doInBackground.
                    task.executeOnExecutor(Executors.newCachedThreadPool(), phone);
                }
                break;
            case R.id.tvSure:
                // Input is checked in order: phone, then code, then new password. The first empty
                // one shows a toast and stops, so isResetRunning is left unchanged.
                phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请输入的手机号码");
                    return;
                }
                String code = editTextCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "请输入验证码");
                    return;
                }
                String newPsw = editTextNewPsw.getText().toString().trim();
                if (TextUtils.isEmpty(newPsw)) {
                    ToastUtils.show(this, "请输入新密码");
                    return;
                }
                if (isResetRunning) {
                    ToastUtils.show(this, "正在发送请求");
                } else {
                    isResetRunning = true;
                    ResetPassword task = new ResetPassword();
                    // The order phone, code, newPsw must match params[0], params[1] and params[2]
                    // in resetPassword.
                    task.executeOnExecutor(Executors.newCachedThreadPool(), phone, code, newPsw);
                }
                break;

        }
    }

    class GetCode extends AsyncTask<String, Void, Boolean> {
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask makes the write
         * visible on the main thread.
         */
        String errorMessage;

        @Override
        protected Boolean doInBackground(String... params) {
            return requestVerifyCode(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleCodeResult(result);
        }

        protected Boolean requestVerifyCode(String... params) {
            try {
                AppCall call = User.getMobileCodeByType(params[0], 4);
                if (call != null) {
                    // Only an Error exactly equal to "" counts as success. A null Error gives
                    // false with errorMessage null, so no error toast is shown.
                    if ("".equals(call.Error)) {
                        return true;
                    } else {
                        errorMessage = call.Error;
                    }
                } else {
                    errorMessage = "没有网络";
                }
            } catch (Exception e) {
                // After an exception errorMessage stays unset and false is returned, so the user
                // sees neither toast.
                e.printStackTrace();
            }
            return false;
        }

        protected void handleCodeResult(Boolean result) {
            super.onPostExecute(result);
            // The flag is cleared before the toasts, so the user can request a code again at once,
            // whatever the result.
            isGetCodeRunning = false;
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(PasswordRetrieval.this, errorMessage);
            }
            // result is never null, because doInBackground only returns true or false, so unboxing
            // it is always valid.
            if (result) {
                ToastUtils.show(PasswordRetrieval.this, "发送验证码成功");
            }
        }
    }

    class ResetPassword extends AsyncTask<String, Void, Boolean> {
        String errorMessage;

        @Override
        protected Boolean doInBackground(String... params) {
            return resetPassword(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResetResult(result);
        }

        protected Boolean resetPassword(String... params) {
            try {
                AppCall call = LotterySchool.resetPassword(params[0], params[1], params[2]);
                if (call != null) {
                    // Same success rule as GetCode: the call must be non-null and its Error must
                    // equal "".
                    if ("".equals(call.Error)) {
                        return true;
                    } else {
                        errorMessage = call.Error;
                    }
                } else {
                    errorMessage = "没有可用的网络";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        protected void handleResetResult(Boolean result) {
            super.onPostExecute(result);
            // Clearing the flag allows another submit after a failure.
            isResetRunning = false;
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(PasswordRetrieval.this, errorMessage);
            }
            if (result) {
                ToastUtils.show(PasswordRetrieval.this, "修改密码成功");
                // On success the login screen opens and this screen finishes, so Back does not
                // return to the reset form.
                startActivity(new Intent(PasswordRetrieval.this, Login1.class));
                finish();
            }
        }
    }

}
