/*
 * Lets the user change their nickname. The confirm button trims the typed text and rejects it if
 * empty. Otherwise it starts EditNickNameAsync with the current user's Name and the new nickname.
 * The screen closes only when the listener receives data that reads "10000"; any other result
 * leaves it open.
 */
package britenex.ydniu.userInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.EditNickNameAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.ToastUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ModifyNickName extends BaseActivity {


    @Bind(R.id.editText)
    EditText editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_nickname);
        ((TextView) findViewById(R.id.top_tv_title)).setText(getTitle());
        ButterKnife.bind(this);
    }

    @OnClick({R.id.top_ll_back,R.id.tvSure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tvSure:
                // Trimming makes input of only spaces empty, so it is rejected with the toast.
                String nickName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.show(this, "请输入昵称");
                    return;
                }
                updateNickName(nickName);
         break;
        }
    }

    /**
     * 修改昵称
     */
    private void updateNickName(String nickName) {

        // Reads SoftApplication.userInfo, so that shared object must already be loaded when
        // confirm is tapped.
        new EditNickNameAsync(this, SoftApplication.userInfo.Name, nickName, new
                        OnGetDataListener() {
                    @Override
                    public void onGetData(Object data) {
                        // Null data, or any text other than "10000", keeps the screen open for
                        // another try.
                        if ((data!=null)&&("10000".equals(data.toString()))) {
                            finish();
                        }

                    }
                });

    }
}
