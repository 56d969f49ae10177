/*
 * Second registration step. It reads the phone number handed over by RegisterStep1, takes a
 * verification code from the user and passes both on to RegisterStep3. The back control finishes
 * the activity and the clear control empties the code field.
 */
package britenex.ydniu.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.LotStr;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class RegisterStep2 extends BaseActivity {

    @Bind(R.id.edit_pwd)
    EditText editCode;

    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step2);
        ButterKnife.bind(this);
        // Null if the starting intent lacks phoneKey. It is passed on unchanged.
        phone = getIntent().getStringExtra(LotStr.phoneKey);
    }

    @OnClick({R.id.tvSure, R.id.llBack, R.id.llClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                // Trimming means input of only spaces counts as empty and stops here with a toast.
                // The code's content is not checked further before it is passed on.
                String code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "请输入验证码");
                    return;
                }
                Intent intent = new Intent(this, RegisterStep3.class);
                intent.putExtra(LotStr.codeKey, code);
                intent.putExtra(LotStr.phoneKey, phone);
                startActivity(intent);
                break;
            case R.id.llBack:
                finish();
                break;
            case R.id.llClose:
                editCode.setText("");
                break;
        }
    }
}
