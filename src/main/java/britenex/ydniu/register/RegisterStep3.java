/*
 * Final step of phone registration. It reads the phone and code from the launching Intent and
 * collects a password. On confirm it runs MobileRegister off the UI thread. The background step
 * sends the phone, the code, the password twice, the channel number and a hashed device id, stores
 * the returned user in SoftApplication.userInfo, and returns a result code. showResult then runs
 * on the UI thread: it closes the loading dialog, saves the name and opens Register_SetName on
 * success, and toasts any error message.
 */
package britenex.ydniu.register;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.FilesUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilsMd5;
import britenex.ydniu.config.App;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class RegisterStep3 extends BaseActivity {

    @Bind(R.id.edit_pwd)
    EditText edit_pwd;
    String phone;
    String code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step3);
        // Either extra is null if the launching Intent did not set it, and the value is passed on
        // to the server unchanged.
        code = getIntent().getStringExtra(LotStr.codeKey);
        phone = getIntent().getStringExtra(LotStr.phoneKey);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tvSure, R.id.llClose, R.id.llBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                // Passwords under six characters are refused; for example, "abc12" (5 characters)
                // stops here with a prompt.
                if (edit_pwd.getText().toString().length() < 6) {
                    Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (edit_pwd.getText().toString().length() >= 6) {
                    loadingDialog.show();
                    // The same password fills the third and fourth slots, and register hands them
                    // to User.mobileRegister in that order.
                    new MobileRegister().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{phone, code, edit_pwd.getText() + "", edit_pwd.getText() + ""});
                } else {
                    Toast.makeText(getApplicationContext(), "密码太短", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llClose:
                // llClose empties the password field, and the activity stays open.
                edit_pwd.setText("");
                break;
            case R.id.llBack:
                finish();
                break;
        }
    }


    /**
     * 手机号注册
     */
    class MobileRegister extends AsyncTask {
        /**
         * Written by register on the background thread and read by showResult afterwards. An empty
         * string means there is no message to show.
         */
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because onClick passes a String[] as the varargs array.
            return register((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((String) o);
        }

        /**
         * Returns "10000" when Error is empty and the user parsed, "10001" when the server sent an
         * error, and null when there is no reply or an exception is thrown. errorMessage is set in
         * every case except success.
         */
        protected String register(String... params) {
            try {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId;
                try {
                    deviceId = tm.getDeviceId();
                } catch (SecurityException e) {
                    deviceId = null;
                }
                // Refused (no phone-state permission) or none (no phone; null from Android 10 on):
                // the Android id names the device, as at sign-in. Any other exception here is caught
                // below: the result is null and the user is told.
                String imei = UtilsMd5.md5(deviceId != null ? deviceId
                        : Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                // The fifth and sixth arguments are the channel number and an empty string. imei
                // is the MD5 of whichever id was chosen above.
                AppCall appCall = User.mobileRegister(params[0], params[1], params[2], params[3], App.channelNumber, "", imei);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        // Result goes through Gson to JSON and back into UserInfo. Any parse
                        // failure lands in the catch, which gives null and "注册失败".
                        String json = new Gson().toJson(appCall.Result);
                        JSONObject obj = new JSONObject(json);
                        // Set before returning, so that showResult can read the new user's Name
                        // from this static field.
                        SoftApplication.userInfo = new Gson().fromJson(obj.toString(), UserInfo.class);
                        return "10000";
                    } else {
                        errorMessage = appCall.Error;
                        return "10001";
                    }
                } else {
                    errorMessage = "连不上网络";
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                errorMessage = "注册失败";
            }
            return null;
        }

        protected void showResult(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed only while the activity is alive, since the task can finish
            // after finish() has been called.
            if (loadingDialog != null && !isFinishing()) {
                loadingDialog.dismiss();
            }

            if (result != null) {
                if ("10000".equals(result)) {
                    // The name is saved before moving on. This activity is not finished, so Back
                    // returns to the password screen.
                    FilesUtils.saveUserName(RegisterStep3.this, SoftApplication.userInfo.Name,true);
                    ToastUtils.show(RegisterStep3.this, "注册成功");

                    Intent intent = new Intent(RegisterStep3.this, Register_SetName.class);
                    startActivity(intent);

                }
            }
            // This runs whatever the result code is, so the network message shows even though result is
            // null.
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(RegisterStep3.this, errorMessage);
            }
        }
    }


}
