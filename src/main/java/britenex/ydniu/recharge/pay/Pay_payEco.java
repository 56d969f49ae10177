/*
 * Runs a two-step payment as a chain of background tasks. startPayEco stores the amount, activity
 * and dialog, then GetNewPayNumber asks User.getNewPayNumber for a pay number. On success it
 * starts EcoPay, which sends that number and the amount to Pay.getEcoPayInfo, converts the Result
 * to a JSONObject through Gson and checks its retErr field. The tasks share payAmount and
 * payNumber through the fragment's fields. They report back with string tags: "10000" means
 * success and "10001" means a server-reported error.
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
import britenex.ydniu.http.User;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class Pay_payEco extends Fragment{

	private Activity activity;
	private String payAmount;
	private String payNumber = "";
	private ProgressDialog progressDialog;
	private static final String PAY_RESULT_ACTION = "com.britenex.payeco.broadcast";
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	
	/**
	 * 支付
	 * @param payMoney
	 */
	public void startPayEco(String payMoney,Activity activity,ProgressDialog dialog){		
		this.activity = activity;
		this.payAmount = payMoney;
		this.progressDialog = dialog;
		new GetNewPayNumber().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
	}
	
	
	class GetNewPayNumber extends AsyncTask{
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
			try{
				AppCall appCall = User.getNewPayNumber("Easypay_Android", payAmount,"0");
				if (appCall != null) {					
					if (("").equals(appCall.Error)) {
						// Result is parsed as a double and truncated to int, so "12345.0" becomes
						// payNumber "12345". A non-numeric Result throws, is caught below and
						// yields null.
						double temp = Double.parseDouble(appCall.Result.toString());				
						payNumber = String.valueOf((int)temp);
						return "10000";
					}else{
						errorMsg = appCall.Error;
						return "10001";
					}					
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		protected void onPayNumberResult(String strResult){
			super.onPostExecute(strResult);
	
			// A null tag means the call threw or appCall was null, and it shows a fixed failure
			// toast. "10001" shows the server's errorMsg. The dialog is dismissed on both failure
			// paths but stays up while EcoPay runs.
			if (strResult != null) {
				if ("10000".equals(strResult)) {
					new EcoPay().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
				}else{
					Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
					if (progressDialog!=null) {
						progressDialog.dismiss();						
					}
				}
			}else {
				Toast.makeText(activity, "获取订单失败", Toast.LENGTH_SHORT).show();
				if (progressDialog!=null) {
					progressDialog.dismiss();						
				}
			}
		}
	}
	
	class EcoPay extends AsyncTask{
		String errorMsg = "";
		JSONObject resultJson = null;
		
		@Override
		protected Object doInBackground(Object[] params) {
			return requestEcoPay((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onEcoPayResult((String) result);
		}

		protected String requestEcoPay(String... arg0) {
			try {
				AppCall appCall = Pay.getEcoPayInfo(payNumber, payAmount);
				if (appCall != null) {
					if (("").equals(appCall.Error)) {
						// Gson turns the Result object back into JSON text so it can be read as a
						// JSONObject. getString throws when retErr is missing, and that case ends
						// in null.
						Gson gson = new Gson();  
                          String strJson = gson.toJson(appCall.Result);  
                          
                          
                          resultJson = new JSONObject(strJson);
                          String retErr = null;
                          retErr = resultJson.getString("retErr");
                          
                          // Only "0000" counts as success, and retErr and retCode are then removed
                          // from resultJson. Any other retErr value becomes errorMsg.
                          if ("0000".equals(retErr)) {
                        	  resultJson.remove("retErr");
                        	  resultJson.remove("retCode");
                        	  return "10000";
						}else {
							errorMsg = resultJson.getString("retErr");
							return "10001";
						}	
					} else {
						// A non-empty Error returns null here rather than "10001", so the fixed
						// "plugin failed" toast is shown instead of this errorMsg.
						errorMsg = appCall.Error;
						return null;
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
			return null;
		}
		
		protected void onEcoPayResult(String strResult){
			super.onPostExecute(strResult);
			if (progressDialog!=null) {
				progressDialog.dismiss();
			}
			if (strResult != null) {
				if(!"10000".equals(strResult)){
					Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(activity, "启动插件失败", Toast.LENGTH_SHORT).show();
			}
		
		}
	}
	

}
