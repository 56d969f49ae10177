/*
 * Shows a card-number recharge screen. onCreate inflates the layout, binds the views with
 * ButterKnife and fills the header, name and balance from the shared SoftApplication.userInfo. The
 * back control finishes the activity, and the commit button copies the typed card number into
 * cardNumber.
 */
package britenex.ydniu.recharge.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 卡号充值界面
 */
public class Pay_Card extends Activity {


    //注入控件
    @Bind(R.id.top_back_text)
    TextView topBackText;

    @Bind(R.id.cpr_edit_card)
    EditText cprEditCard;
    @Bind(R.id.cpr_txt_name)
    TextView cprTxtName;
    @Bind(R.id.cpr_txt_balance)
    TextView cprTxtBalance;


    String cardNumber = "";

    @OnClick({R.id.top_ll_back, R.id.cpr_btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.cpr_btn_commit:
                cardNumber = cprEditCard.getText().toString();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_card);
        ButterKnife.bind(this);

        // showUserInfo has to run after ButterKnife.bind, because the bound TextViews are null
        // until then.
        showUserInfo();
    }

    private void showUserInfo() {
        topBackText.setText(getString(R.string.coupon_recharge));
        cprTxtName.setText(SoftApplication.userInfo.Name);
        // Appending "" turns Balance into a String, so setText always gets text whatever type
        // Balance has.
        cprTxtBalance.setText(SoftApplication.userInfo.Balance + "");

    }


}
