/*
 * Fetches payment info for an order on a background thread and then opens it. startPay stores the
 * activity, title, order number and progress dialog in fields, then runs GetRequestMsg.
 * doInBackground calls Pay.getAliPayInfo and keeps the returned Result text in payUrl.
 * onPostExecute runs back on the main thread: it dismisses the dialog, then starts an intent
 * parsed from an alipays: URI, or an H5Html page for http URLs, or calls openPayUrl for anything
 * else. The handler wraps String messages in Result and reacts to them.
 */
package britenex.ydniu.recharge.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.html.H5Html;
import britenex.ydniu.http.Pay;
import britenex.ydniu.member.AccountDetails;
import britenex.ydniu.recharge.Result;

import java.util.concurrent.Executors;

public class Pay_aliPay {

    private static final int MSG_PAY_RESULT = 1;
    private String orderNo;
    private Activity activity;
    private ProgressDialog progressDialog = null;
    private String payUrl = "";
    private String payTitle;

    /**
     * msg.obj must be a String, because it is wrapped in Result before msg.what is checked. On
     * success AccountDetails opens and the dialog is left as it is. Any other status, or any other
     * message type, dismisses the dialog and toasts Result's message.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Result resultObj = new Result((String) msg.obj);
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    /**
                     * resultStatus 为“9000”代表支付成功
                     */
                    if (TextUtils.equals("9000", resultObj.getResultStatus())) {
                        Intent intent = new Intent(activity, AccountDetails.class);
                        activity.startActivity(intent);
                    } else {
                        dismissProgress();
                        Toast.makeText(activity, resultObj.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    dismissProgress();
                    Toast.makeText(activity, resultObj.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        ;
    };

    public void openPayUrl(String payUrl) {
    }

    public void startPay(Activity activity, String payTitle, String orderNo, ProgressDialog progressDialog) {
        this.orderNo = orderNo;
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.payTitle = payTitle;
        // The task reads orderNo, activity, payTitle and progressDialog from the fields, so they
        // are assigned before it starts. Each call creates a new cached thread pool.
        new GetRequestMsg().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
    }

    private class GetRequestMsg extends AsyncTask {
        String errorMsg = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return requestPayInfo((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPayInfoResult((Integer) o);
        }

        /**
         * Returns 1 when Error is the empty string, after payUrl is set. Returns -1 when Error
         * holds text, which is kept in errorMsg, or when appCall is null. Returns -2 if the call
         * throws.
         */
        protected Integer requestPayInfo(String... arg0) {
            try {
                AppCall appCall = britenex.ydniu.http.Pay.getAliPayInfo(orderNo, "");
                if (appCall != null) {
                    if (("").equals(appCall.Error)) {
                        payUrl = appCall.Result.toString();
                        return 1;
                    } else {
                        errorMsg = appCall.Error;
                        return -1;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                return -2;
            }

            return -1;
        }

        protected void onPayInfoResult(Integer result) {
            dismissProgress();
            // Only 1 goes on to open payUrl; -1 and -2 both reach the else branch. errorMsg stays
            // empty for -2 and for a null appCall, so those show the fixed failure toast instead
            // of a server message.
            if (result >= 0) {
                if (payUrl.startsWith("alipays:")) {
                    try {
                        Intent intent = Intent.parseUri(payUrl, Intent.URI_INTENT_SCHEME);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (payUrl.startsWith("http")) {
                    Intent intent = new Intent(activity, H5Html.class);
                    intent.putExtra(AppStr.URL_PATH, payUrl);
                    intent.putExtra(AppStr.URL_TITLE, payTitle);
                    activity.startActivity(intent);
                } else {
                    openPayUrl(payUrl);
                }
            } else {
                if ("".equals(errorMsg))
                    Toast.makeText(activity, "充值接口异常,充值失败.", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void dismissProgress() {
        try {
            if (null != progressDialog) {
                progressDialog.dismiss();
                // Nulling the field makes a later call, from either the handler or the task, skip
                // the dismiss.
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
