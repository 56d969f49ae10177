/*
 * Recharge screen where the channel list's row position picks how to pay the amount typed in the
 * edit box. Row 0 hands the amount to Pay_payEco. Rows 1 and 2 first fetch an order number from
 * the server, then start the UnionPay or Alipay flow. Row 3 opens the card page and skips the
 * dialog. loadingDialog is shown before any network work and passed on, so the channel dismisses
 * it, except here when no order number comes back.
 */
package britenex.ydniu.recharge;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;
import britenex.ydniu.recharge.pay.Pay_Card;
import britenex.ydniu.recharge.pay.Pay_aliPay;
import britenex.ydniu.recharge.pay.Pay_payEco;
import britenex.ydniu.recharge.pay.Pay_unionsPay;

import java.util.concurrent.Executors;

/**
 * 充值：输入金额后选渠道（R.array.recharge_channels的顺序）。银联支付和支付宝像易联支付一样先取订单号，结果和错误都由渠道提示
 */
public class RechargeListNew extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ((TextView) findViewById(R.id.top_tv_title)).setText(getTitle());
        findViewById(R.id.top_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ListView) findViewById(R.id.recharge_channels)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The amount text is passed on exactly as typed; nothing here checks it.
                String amount = ((EditText) findViewById(R.id.recharge_amount)).getText().toString();
                if (position == 3) {
                    startActivity(new Intent(RechargeListNew.this, Pay_Card.class));
                    return;
                }
                loadingDialog.show();
                if (position == 0) {
                    new Pay_payEco().startPayEco(amount, RechargeListNew.this, loadingDialog);
                } else {
                    // Any row other than 0, 1 and 3 goes to Alipay.
                    payWithOrder(position == 1 ? "Unionpay_Android" : "Alipay_Android", amount);
                }
            }
        });
    }

    private void payWithOrder(final String channel, final String amount) {
        new AsyncTask<Void, Void, AppCall>() {
            @Override
            protected AppCall doInBackground(Void... params) {
                // The third argument is always "0" here; only the channel string and the amount
                // vary.
                return User.getNewPayNumber(channel, amount, "0");
            }

            @Override
            protected void onPostExecute(AppCall appCall) {
                // A null call shows a fixed message, otherwise the server's Error text. Either way
                // the dialog is closed here, since no channel has taken it over.
                if (appCall == null || !"".equals(appCall.Error)) {
                    loadingDialog.dismiss();
                    Toast.makeText(RechargeListNew.this, appCall == null ? "获取订单失败" : appCall.Error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Result may carry a fraction part, so it goes through Double and is cut to int:
                // "12345.0" becomes "12345".
                String orderNo = String.valueOf((int) Double.parseDouble(appCall.Result.toString()));
                // The branch tests the same channel string that was sent to the server, so the two
                // names must stay in step.
                if ("Alipay_Android".equals(channel)) {
                    new Pay_aliPay().startPay(RechargeListNew.this, getTitle().toString(), orderNo, loadingDialog);
                } else {
                    new Pay_unionsPay().startUnionsPay(RechargeListNew.this, orderNo, loadingDialog);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
