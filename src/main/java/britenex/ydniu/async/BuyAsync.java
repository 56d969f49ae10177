/*
 * Submits a bet purchase in the background as soon as the object is built, then reports the
 * outcome on the UI thread. The constructor copies its twelve arguments into fields and starts
 * PostBuy. PostBuy's doInBackground passes those fields to Scheme.buyScheme and reduces the reply
 * to a status string. Its onPostExecute then either calls the listener or shows a toast. Callers
 * get no handle to the task, so listener.onGetData is the only success signal.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Scheme;

import java.util.concurrent.Executors;

public class BuyAsync {

    private Context context;
    private int lotteryId;
    private String numbers;
    private String issueNo;
    private String buyerInfo;
    private String token;
    private int multiple;
    private OnGetDataListener listener;
    private int issueCount;
    private int playType;
    private int betMode;
    private int amount;

    /**
     * 投注的执行类
     *
     * @param lotteryId 彩种Id
     * @param listener  监听
     */
    public BuyAsync(Context context, int lotteryId, String numbers, int multiple, String issueNo, int issueCount, String buyerInfo, String token, int playType, int betMode, int amount, OnGetDataListener listener) {
        this.context = context;
        this.lotteryId = lotteryId;
        this.multiple = multiple;
        this.issueCount = issueCount;
        this.playType = playType;
        this.betMode = betMode;
        this.amount = amount;
        this.numbers = numbers;
        this.issueNo = issueNo;
        this.buyerInfo = buyerInfo;
        this.token = token;
        this.listener = listener;
        // The task reads every field from the background thread, so this start must stay after all
        // the assignments above.
        new PostBuy().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    private class PostBuy extends AsyncTask {
        /**
         * Filled only when the reply carries a non-empty Error; handleBuyResult shows it for the
         * "10001" code. It is written on the background thread and read afterwards in
         * onPostExecute.
         */
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return submitBuy((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleBuyResult((String) o);
        }

        /**
         * Maps the call to three outcomes: "10000" for a reply with an empty Error, "10001" for a
         * reply with Error text, and "" for a null reply or a thrown exception. The params are not
         * read.
         */
        protected String submitBuy(String... params) {
            String resultStr = "";

            try {
                AppCall appCall = Scheme.buyScheme(lotteryId, numbers, multiple, issueNo, issueCount, buyerInfo, token, playType, betMode, amount);
                if (appCall != null) {
                    resultStr = "10001";
                    if ("".equals(appCall.Error)) {
                        resultStr = "10000";
                    } else {
                        errorMessage = appCall.Error;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return resultStr;
        }

        /**
         * Example: a reply with Error "x" yields "10001" and a toast of "x"; a null reply yields
         * "" and the fixed failure toast. The listener is called, with "", only on success, so
         * callers never hear about failures.
         */
        protected void handleBuyResult(String returnCode) {
            super.onPostExecute(returnCode);
            if ("10000".equals(returnCode)) {
                listener.onGetData("");
            } else if ("10001".equals(returnCode)) {
                ToastUtils.show(context, errorMessage);
            } else {
                ToastUtils.show(context, "保存失败!");
            }

        }

    }
}
