/*
 * Requests payment info for an order on a background thread. startUnionsPay stores the activity,
 * order number and dialog, then GetPayNumber calls Pay.getUnionPayInfo in the background. Back on
 * the main thread, it dismisses the dialog and toasts any server error.
 */
package britenex.ydniu.recharge.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Pay;

import java.util.concurrent.Executors;

public class Pay_unionsPay extends Fragment{
	
	private Activity activity;
	private String orderNo;
	private ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	public void startUnionsPay(Activity activity , String orderNo,ProgressDialog dialog){
		this.progressDialog = dialog;
		this.activity = activity;
		this.orderNo = orderNo;
		new GetPayNumber().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
	}
	
	
	class GetPayNumber extends AsyncTask{
		String payResult = "";
		String errorMsg = "";
		@Override
		protected Object doInBackground(Object[] params) {
			return requestPayNumber((String[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onPayNumberResult((String)result);
		}
		
		protected String requestPayNumber(String... args){
			try {
				AppCall appCall = Pay.getUnionPayInfo(orderNo);
				if (appCall != null) {
					// Error is checked first, so a message there wins even when Result is set.
					// With no error and a null Result, or with a null appCall, the method falls
					// through to null. Result's text is stored in payResult.
					if (!("").equals(appCall.Error)) {
						errorMsg = appCall.Error;
						return "10001";
					}else if (appCall.Result != null) {
						payResult = appCall.Result.toString();
						return "10000";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		protected void onPayNumberResult(String stringResult){
			super.onPostExecute(stringResult);
			if (progressDialog!=null) {
				progressDialog.dismiss();
			}
			// A null tag shows no toast at all; only "10001" reaches the error toast.
			if (stringResult != null) {
				if (!"10000".equals(stringResult)) {
					Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
				}
			}
			
		}
		
		
	}
}
