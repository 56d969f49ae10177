/*
 * A second password-change screen with one new-password field and show/hide toggles for the old
 * and new fields. ButterKnife binds the views and the click handler in onCreate. onClick routes by
 * id: back finishes, the background hides the keyboard, the eye views flip their selected state
 * and apply it to their field, and commit validates and submits. Only the old password is checked
 * locally. The new password is sent twice, as both new and confirmation, into the same
 * UpdateLoginPass flow, whose status string decides between saving login details, showing the
 * server error and showing a generic failure toast.
 */
package britenex.ydniu.member;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UrlEncodeUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 修改密码
 */
public class ModifyPwd1 extends BaseActivity {

	@Bind(R.id.member_change_pwd_layout)LinearLayout layout;

	@Bind(R.id.old_open)	View	old_open;
	@Bind(R.id.new_open)	View	new_open;
	@Bind(R.id.change_pwd_edit_old)
	EditText edit_old;
	@Bind(R.id.change_pwd_edit_new)
	EditText edit_new;

    private InputMethodManager inputMethodManager;
	private ProgressDialog progressDialog;
	private String errorMessage = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd1);
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must follow setContentView, because the bound ids are looked up in the inflated layout;
        // the @Bind fields stay null until this call.
        ButterKnife.bind(this);
		initInputMethod();
    }


    private void initInputMethod(){
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }
	@OnClick({R.id.top_ll_back,R.id.member_change_pwd_layout,R.id.change_pwd_commit,R.id.old_open,R.id.new_open})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_ll_back:
				finish();
				break;
			case R.id.member_change_pwd_layout:
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				break;
			case R.id.change_pwd_commit:
				submitPassword();
				break;
			case R.id.old_open:
				// The selected state drives visibility: the first tap selects the toggle and shows
				// the old password, and a second tap clears it and hides the password again.
				old_open.setSelected(!old_open.isSelected());
				UtilInstance.getInstance().setPasswordVisible(old_open.isSelected(), edit_old);
				break;
			case R.id.new_open:
				new_open.setSelected(!new_open.isSelected());
				UtilInstance.getInstance().setPasswordVisible(new_open.isSelected(), edit_new);
				break;
		}
	}

	/**
	 * Only emptiness of the old password is checked; rules on the new password are left to the
	 * server, whose message is toasted on an error reply.
	 */
	private Boolean validateInput() {
		boolean valid = false;
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
		if (edit_old.getText().toString().equals("")) {
			edit_old.startAnimation(shake);
			Toast.makeText(getApplicationContext(), "请填写原始密码",
					Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}

		return valid;
	}


	private void submitPassword() {
		if (validateInput()) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在提交,请稍后...");
			progressDialog.show();

			// The new-password text fills both the new and confirmation slots, so the two always
			// match and lastPassword ends up holding the new password.
			new UpdateLoginPass().execute(new String[]{
					edit_old.getText().toString().trim(),
					edit_new.getText().toString().trim(),
					edit_new.getText().toString().trim()});
		}
	}

	class UpdateLoginPass extends AsyncTask {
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
		 * Same status contract: "10000" on success, "-10000" with errorMessage set, and "" on a
		 * null reply or an exception.
		 */
		protected String updatePassword(String... strings) {
			try {
				AppCall result = User.updateLoginPass(strings[0], strings[1], strings[2]);
				lastPassword = strings[2];
				if (result != null) {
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
			progressDialog.cancel();
			if (!"".equals(result)) {
				if ("10000".equals(result)) {
					// Saves the URL-encoded user name and new password so the stored login follows
					// the change.
					PreferencesUtil.saveLoginInfo(ModifyPwd1.this,
							UrlEncodeUtils.encode(PreferencesUtil.getString(ModifyPwd1.this, "UserName")),
							UrlEncodeUtils.encode(lastPassword));

					DialogUtils.showConfirmDialog(ModifyPwd1.this, "修改成功", isFinishing(), new DialogUtils.DialogConfirmClick() {
						@Override
						public void onConfirm() {
							ModifyPwd1.this.finish();
						}
					});

				} else {
					Toast.makeText(ModifyPwd1.this, errorMessage, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ModifyPwd1.this, "修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
