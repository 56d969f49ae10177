/*
 * Drives a shorter variant of the more screen using activity_more1. onCreate binds and shows the
 * version name, and onClick handles back, about, version check and logout by view id. LoginOut
 * clears the local login state, calls the server and then closes the activity. CheckVersion
 * queries for an update and, on the UI thread, hides the loading dialog and shows either a toast
 * or an update dialog.
 */
package britenex.ydniu.more;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.AutoUpdate;
import britenex.ydniu.common.CheckUpdate;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.html.H5Html;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

public class More1 extends BaseActivity {

	@Bind(R.id.app_version)
	TextView text_version;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more1);
		// Must follow setContentView, so text_version is found in the inflated layout before
		// setText uses it.
		ButterKnife.bind(this);
		text_version.setText(SoftApplication.versionName);
	}

	/**
	 * These four ids must exist in activity_more1, because the binder looks each one up as a
	 * required view.
	 */
	@OnClick({R.id.top_ll_back,R.id.about_layout1,R.id.about_layout7,R.id.help_qitu_login})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_ll_back:                 //返回
				finish();
				break;
			case R.id.about_layout1:            //关于
				Intent intent = new Intent(More1.this, H5Html.class);
				intent.putExtra("title", getString(R.string.about));
				intent.putExtra("path", "file:///android_asset/about.html");
				startActivity(intent);
				break;
			case R.id.about_layout7:            //版本更新
				// The dialog shown here is closed only in CheckVersion.onPostExecute, once the
				// version check has returned.
				loadingDialog.setMessage("正在检测..");
				loadingDialog.show();
				new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
				break;
			case R.id.help_qitu_login:        //注销退出
				new LoginOut().executeOnExecutor(Executors.newCachedThreadPool(),"");
				break;
		}
	}

	/**
	 * 注销请求
	 */
	class LoginOut extends AsyncTask<String, String, Integer> {

		/**
		 * Local state is reset before the server call, so the device is logged out even when
		 * User.logout throws. res is 10000 only for a non-null logout result.
		 */
		@Override
		protected Integer doInBackground(String... params) {
			Integer res=0;
			try {
				SoftApplication.userInfo = new UserInfo();
				PreferencesUtil.putString(More1.this, "autoLogin","0");
				if(User.logout()!=null){
					res=10000;
				}
			}catch (Exception ee){
				ee.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Closes the screen whatever the logout result was.
			finish();
		}
	}

	/**
	 * 检测版本更新
	 */
	class CheckVersion extends AsyncTask<String, String, Integer> {
		@Override
		protected Integer doInBackground(String... arg0) {
			// A failure in checkVersion is printed and leaves 0, which onPostExecute treats as
			// being up to date.
			Integer result = 0;
			try {
				result = CheckUpdate.checkVersion();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer checkVersion) {
			super.onPostExecute(checkVersion);
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// For example, 0 from a failed check shows the toast, while any positive value opens
			// the update dialog with CheckUpdate.updateContent.
			if (checkVersion <= 0) {
				ToastUtils.show(More1.this,"已经是最新版本!");
			} else {
				DialogUtils.showUpdateDialog(More1.this, CheckUpdate.updateContent, new DialogUtils.DialogTextClick() {
					@Override
					public void onConfirm() {
						// The download starts only on confirm. Cancel leaves everything unchanged.
						AutoUpdate autoUpdate = new AutoUpdate(More1.this);
						autoUpdate.setDownloadUrl("http://update.example/android/old/app.apk");
						autoUpdate.start();
					}
					@Override
					public void onCancel() {

					}
				});
			}
		}
	}

}
