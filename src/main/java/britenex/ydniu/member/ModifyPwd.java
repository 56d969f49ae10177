/*
 * Lets a signed-in user change their login password. onCreate inflates the layout and wires one
 * ClickListener to the background, back and commit views, and commit runs validateInput before
 * anything is sent. Valid input shows a progress dialog and passes the old, new and confirmation
 * strings to an UpdateLoginPass task, which calls User.updateLoginPass off the main thread and
 * turns the reply into a status string. Back on the main thread, that string picks the outcome:
 * success saves the new password with the stored user name, a server error shows the server's
 * message, and an empty status shows a generic failure toast. errorMessage is written by the
 * background task and read afterwards in onPostExecute.
 */
package britenex.ydniu.member;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UrlEncodeUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import com.umeng.analytics.MobclickAgent;

public class ModifyPwd extends Activity {

	private LinearLayout layout;
	private EditText oldPassEdit, newPassEdit, confirmPassEdit;
	private Button commitButton;
	private InputMethodManager inputMethodManager;
	private ProgressDialog progressDialog;
	private String errorMessage = "";
	private TextView titleText;
	private LinearLayout backLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		// Keeps the keyboard closed on entry so it does not cover the form until a field is
		// tapped.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initViews();
		bindListeners();
	}

	private void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		layout = (LinearLayout) findViewById(R.id.member_change_pwd_layout);
		oldPassEdit = (EditText) findViewById(R.id.change_pwd_edit_old);
		newPassEdit = (EditText) findViewById(R.id.change_pwd_edit_new);
		confirmPassEdit = (EditText) findViewById(R.id.edit_new);
		commitButton = (Button) findViewById(R.id.change_pwd_commit);
		titleText = (TextView) findViewById(R.id.top_back_text);
		backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
		titleText.setText("修改密码");
	}

	private void bindListeners() {
		// A separate ClickListener per view behaves the same as a shared one, because
		// ClickListener keeps no state and routes purely by view id.
		layout.setOnClickListener(new ClickListener());
		commitButton.setOnClickListener(new ClickListener());
		backLayout.setOnClickListener(new ClickListener());
	}

	/**
	 * Checks run in order and stop at the first failure, so only one field shakes and one toast
	 * shows. Returns true only when all three pass; for example, a new password "abc" fails the
	 * length rule (3 < 6) even when the confirmation matches.
	 */
	private Boolean validateInput() {
		Boolean valid = false;
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
		if (oldPassEdit.getText().toString().equals("")) {
			oldPassEdit.startAnimation(shake);
			Toast.makeText(getApplicationContext(), "请填写原始密码",
					Toast.LENGTH_SHORT).show();
		} else if (newPassEdit.getText().length() < 6 || newPassEdit.getText().length() > 12) {
			newPassEdit.startAnimation(shake);
			Toast.makeText(getApplicationContext(), "密码长度必须在6-12个之间",
					Toast.LENGTH_SHORT).show();
		} else if (!newPassEdit.getText().toString().equals(confirmPassEdit.getText().toString())) {
			newPassEdit.startAnimation(shake);
			Toast.makeText(getApplicationContext(), "两次输入密码不一致",
					Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}

		return valid;
	}

	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.top_ll_back:
					finish();
					break;
				case R.id.member_change_pwd_layout:
					// Tapping the background hides the soft keyboard; flag 0 asks for no special
					// hide conditions.
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					break;
				case R.id.change_pwd_commit:
					submitPassword();
					break;
			}

		}

	}

	/**
	 * A new ProgressDialog is made for each submission and kept in the field so showUpdateResult
	 * can cancel it.
	 */
	private void submitPassword() {
		if (validateInput()) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在提交,请稍后...");
			progressDialog.show();

			// Array order matters: updatePassword reads index 0 as old, 1 as new and 2 as
			// confirmation, and keeps index 2 as the password to save.
			new UpdateLoginPass().execute(new String[]{
					oldPassEdit.getText().toString().trim(),
					newPassEdit.getText().toString().trim(),
					confirmPassEdit.getText().toString().trim()});
		}
	}

	/**
	 * Raw AsyncTask type, so parameters and result travel as Object and are cast back to String[]
	 * and String.
	 */
	class UpdateLoginPass extends AsyncTask {
		/**
		 * Set in the background only after the server call returns without throwing, and read
		 * later on the main thread in showUpdateResult.
		 */
		String	lastPassword	= "";

		@Override
		protected Object doInBackground(Object[] params) {
			return updatePassword((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showUpdateResult((String) result);
		}

		/**
		 * Status contract: "10000" when the reply's Error is empty; "-10000" with errorMessage set
		 * when Error has text; "" when the reply is null or any exception is thrown.
		 */
		protected String updatePassword(String... strings) {
			try {
				AppCall result = User.updateLoginPass(strings[0], strings[1], strings[2]);
				lastPassword = strings[2];
				if (result != null) {
					// With the literal on the left, a null Error cannot throw here and goes to the
					// error branch.
					if ("".equals(result.Error)) {
						return "10000";
					} else {
						errorMessage = result.Error;
						return "-10000";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}

		protected void showUpdateResult(String result) {
			// The dialog is dismissed first, whatever the outcome.
			progressDialog.cancel();
			if (!"".equals(result)) {
				if ("10000".equals(result)) {
					// The user name is read back from preferences, and both values are URL-encoded
					// before saveLoginInfo, so the stored login matches the new password.
					PreferencesUtil.saveLoginInfo(ModifyPwd.this,
							UrlEncodeUtils.encode(PreferencesUtil.getString(ModifyPwd.this, "UserName")),
							UrlEncodeUtils.encode(lastPassword));

					// The screen closes only when the user confirms the dialog; isFinishing() is
					// passed along as the activity's current state.
					DialogUtils.showConfirmDialog(ModifyPwd.this, "修改成功", isFinishing(), new DialogUtils.DialogConfirmClick() {
						@Override
						public void onConfirm() {
							ModifyPwd.this.finish();
						}
					});

				} else {
					Toast.makeText(ModifyPwd.this, errorMessage, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ModifyPwd.this, "修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
