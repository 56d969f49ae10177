/*
 * Screen for changing the payment password and for turning a payment-password setting on or off.
 * Commit sends the old, new and confirm texts, plus a flag taken from
 * SoftApplication.isPayPwdOn(), through UpdatePaywordAsync and shows the reply in a dialog. The
 * switch first asks for input in a dialog and sends it with the same flag through
 * UpdatePaywordShowTypeAsync. On reply "10000" it stores the opposite of the current setting in
 * PreferencesUtil and refreshes the switch and message. loadingDialog comes from BaseActivity and
 * covers only the password-change request.
 */
package britenex.ydniu.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.UpdatePaywordAsync;
import britenex.ydniu.async.UpdatePaywordShowTypeAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SetPayPwdState extends BaseActivity {

    @Bind(R.id.edit_old_payPwd)
    TextView editOldPwd;
    @Bind(R.id.edit_new_payPwd)
    TextView editNewPwd;
    @Bind(R.id.edit_sure_payPwd)
    TextView editSurePwd;
    @Bind(R.id.top_back_text)
    TextView textTitle;
    @Bind(R.id.text_PayPwd_explain)
    TextView textPwdExplain;
    @Bind(R.id.image_switch)
    ImageView imageSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypwd_state);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Red HTML note telling the user that the initial payment password is the current login
        // password.
        textPwdExplain.setText(HtmlStr.fromHtml("修改支付密码<font color='red'>(初始支付密码为当前登录密码)</font>"));
        textTitle.setText("支付密码");
        // Without userInfo the switch keeps its layout default.
        if (SoftApplication.userInfo != null) {
            imageSwitch.setSelected(SoftApplication.isPayPwdOn());
        }
    }

    @OnClick({R.id.top_ll_back, R.id.text_commit_payPwd, R.id.text_forgotPayPwd, R.id.image_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.text_commit_payPwd:
                // Shown before the request starts. It is dismissed first thing in the callback,
                // whatever the reply.
                loadingDialog.show();
                // The flag is 0 when isPayPwdOn() is true and 1 when it is false. The three texts
                // are sent as typed, with no local check that new and confirm match.
                new UpdatePaywordAsync(editOldPwd.getText().toString(),
                        editNewPwd.getText().toString(),
                        editSurePwd.getText().toString(),
                        SoftApplication.isPayPwdOn() ? 0 : 1,
                        new OnGetDataListener() {
                            @Override
                            public void onGetData(Object data) {
                                loadingDialog.dismiss();
                                // An empty reply closes the loading dialog and shows nothing else.
                                if (data.toString().length() > 0) {
                                    DialogUtils.showConfirmDialog(SetPayPwdState.this, data.toString(), isFinishing(), null);
                                    // The fields are cleared only when the reply contains "修改成功".
                                    // Any other reply keeps the typed values so the user can
                                    // correct them.
                                    if (data.toString().contains("修改成功")) {
                                        editOldPwd.setText("");
                                        editNewPwd.setText("");
                                        editSurePwd.setText("");
                                    }
                                }
                            }
                        });
                break;
            case R.id.text_forgotPayPwd:
                // Shows advice only and makes no request.
                DialogUtils.showConfirmDialog(this, "请联系客服,或者登录示例站网页版进行找回支付密码!", isFinishing(), null);
                break;
            case R.id.image_switch:
                // The switch does not change on tap. It changes only after the server accepts the
                // entered text.
                DialogUtils.showInputDialog(this, new DialogUtils.DialogMessageClick() {
                    @Override
                    public void onConfirm(String str) {
                        // The entered string goes first, followed by the same 0/1 flag mapping
                        // used for the password change.
                        new UpdatePaywordShowTypeAsync(str, SoftApplication.isPayPwdOn() ? 0 : 1, new OnGetDataListener() {
                            @Override
                            public void onGetData(Object data) {
                                // Empty replies are ignored. "10000" flips the stored setting, and
                                // any other non-empty reply is shown as it is.
                                if (data.toString().length() > 0) {
                                    if ("10000".equals(data.toString())) {
                                        // Stores the inverse of the current isPayPwdOn() value.
                                        // The switch and the message below call isPayPwdOn()
                                        // again after this write.
                                        PreferencesUtil.putBoolean(SetPayPwdState.this, AppStr.PAY_PWD_SHOW_TYPE, !SoftApplication.isPayPwdOn());
                                        if (SoftApplication.userInfo != null) {
                                            imageSwitch.setSelected(SoftApplication.isPayPwdOn());
                                        }
                                        // Built after the preference write, so it reports the new
                                        // state. For example, it shows "已关闭!" if the setting was
                                        // on before the tap.
                                        String msg = "已" + (SoftApplication.isPayPwdOn() ? "开启!" : "关闭!");
                                        DialogUtils.showConfirmDialog(SetPayPwdState.this, msg, isFinishing(), null);
                                    } else {
                                        DialogUtils.showConfirmDialog(SetPayPwdState.this, data.toString(), isFinishing(), null);
                                    }
                                }
                            }
                        });
                    }

                    // Cancelling leaves the setting and the switch as they were.
                    @Override
                    public void onCancel(String str) {

                    }
                });
                break;
        }
    }
}
