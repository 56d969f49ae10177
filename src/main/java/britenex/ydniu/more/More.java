/*
 * Drives the "more" settings screen. onCreate inflates the layout, binds the header and version
 * views through ButterKnife and fills them in. A single onClick then handles every bound row by
 * view id. Most rows open another activity, and the about, play and FAQ rows all reuse H5Html,
 * differing only in a title and a bundled asset path. Logout and the version check run as
 * AsyncTasks on fresh thread pools and report back on the UI thread in onPostExecute, which closes
 * the screen or shows a toast or an update dialog.
 */
package britenex.ydniu.more;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import britenex.ydniu.set.LocalSetting;
import britenex.ydniu.set.LotterySet;
import britenex.ydniu.set.NetSpeedActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.Executors;

public class More extends BaseActivity {

	@Bind(R.id.app_version)
	TextView text_version;
	@Bind(R.id.top_back_text)
	TextView topBackText;
	@Bind(R.id.top_text_r)
	TextView topTextR;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		// Binding must follow setContentView, because the annotated views are looked up in the
		// inflated layout. Without it, the setText calls below would hit null fields.
		ButterKnife.bind(this);
		topBackText.setText(getString(R.string.more));
		topTextR.setText(getString(R.string.faq));
		text_version.setText(SoftApplication.versionName);
	}

	/**
	 * Every id listed here must exist in activity_more, because ButterKnife looks each one up as a
	 * required view when bind runs.
	 */
	@OnClick({R.id.top_ll_back,R.id.about_layout1,R.id.about_layout2,R.id.about_layout3,R.id.about_layout_net, R.id.about_layout7,R.id.about_local,
			R.id.about_suggest,R.id.help_qitu_login,R.id.top_text_r})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_ll_back:                 //返回
				finish();
				break;
			case R.id.about_layout1:            //关于
				Intent intent = new Intent(More.this, H5Html.class);
				intent.putExtra("title", getString(R.string.about));
				intent.putExtra("path", "file:///android_asset/about.html");
				startActivity(intent);
				break;
			case R.id.about_layout2:             //玩法介绍
				Intent playIntent = new Intent(More.this, H5Html.class);
				playIntent.putExtra("title", getString(R.string.plays_introduce));
				playIntent.putExtra("path", "file:///android_asset/play.html");
				startActivity(playIntent);
				break;
			case R.id.about_layout3:              //彩种设置
				startActivity(new Intent(More.this, LotterySet.class));
				break;

			case R.id.about_layout_net:          //测试网络状态
				startActivity(new Intent(More.this, NetSpeedActivity.class));
				break;
			case R.id.about_suggest:             //清除缓存
				// Clears both the disk cache and the memory cache of the shared Universal Image
				// Loader instance, so images are loaded again the next time they are displayed.
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				Toast.makeText(this,"清除完成!",Toast.LENGTH_SHORT).show();
				break;
			case R.id.about_local:               //地域网络设置
				startActivity(new Intent(More.this, LocalSetting.class));
				break;
			case R.id.about_layout7:            //版本更新
				// loadingDialog comes from BaseActivity. It is shown here and dismissed only in
				// CheckVersion.onPostExecute, so it stays up until that task completes.
				loadingDialog.setMessage("正在检测..");
				loadingDialog.show();
				new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
				break;
			case R.id.help_qitu_login:        //注销退出
				// No dialog is shown for logout. The screen closes once the task finishes,
				// whatever the server answered.
				new LoginOut().executeOnExecutor(Executors.newCachedThreadPool(),"");
				break;
			case R.id.top_text_r:             //常见问题
				Intent intentFaq = new Intent(More.this, H5Html.class);
				intentFaq.putExtra("title", getString(R.string.faq));
				intentFaq.putExtra("path", "file:///android_asset/faq.html");
				startActivity(intentFaq);
				break;
		}
	}

	/**
	 * 注销请求
	 */
	class LoginOut extends AsyncTask<String, String, Integer> {

		/**
		 * Clears the in-memory user and sets autoLogin to "0" before calling the server, so the
		 * device is logged out even if User.logout throws. res becomes 10000 only when logout
		 * returns a non-null value, and exceptions are printed and swallowed.
		 */
		@Override
		protected Integer doInBackground(String... params) {
			Integer res=0;
			try {
				SoftApplication.userInfo = new UserInfo();
				PreferencesUtil.putString(More.this, "autoLogin","0");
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
			// Finishes whatever the result, so a failed logout and a successful one look the same
			// on screen.
			finish();
		}
	}

	/**
	 * 检测版本更新
	 */
	class CheckVersion extends AsyncTask<String, String, Integer> {
		/**
		 * Any exception from CheckUpdate.checkVersion is printed and leaves result at 0.
		 */
		@Override
		protected Integer doInBackground(String... arg0) {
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
			// Zero or a negative value means no update; for example, 0 from a failed check shows
			// the up-to-date toast. Any positive value opens the update dialog with
			// CheckUpdate.updateContent.
			if (checkVersion <= 0) {
				ToastUtils.show(More.this,"已经是最新版本!");
			} else {
				DialogUtils.showUpdateDialog(More.this, CheckUpdate.updateContent, new DialogUtils.DialogTextClick() {
					@Override
					public void onConfirm() {
						// The download starts only on confirm. Cancel does nothing and leaves the
						// screen as it is.
						AutoUpdate autoUpdate = new AutoUpdate(More.this);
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
