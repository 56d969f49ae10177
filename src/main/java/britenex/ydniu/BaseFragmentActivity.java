/*
 * Gives screens that host support fragments the same base behaviour as BaseActivity: a loading
 * dialog, a no-network toast, MobclickAgent reporting, SoftApplication registration on resume and
 * removal on finish, a fixed default font scale and the status bar helper. Unlike BaseActivity, it
 * does not forward permission results or unregister in onDestroy, so removal from SoftApplication
 * happens only through finish.
 */
package britenex.ydniu;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.widget.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * 关于activity的一些基本配置及内容
 *
 */
public class BaseFragmentActivity  extends FragmentActivity {
    public LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before subclasses call setContentView, so it is usable from their onCreate
        // onward.
        loadingDialog = new LoadingDialog(this);
        if(!SoftApplication.isNetworkAvailable()){
            ToastUtils.show(this,"无法检测到网络,请检查网络连接!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        SoftApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onPause() {

        super.onPause();

        MobclickAgent.onPause(this);

    }

    @Override
    public void finish() {
        SoftApplication.getInstance().removeActivity(this);

        super.finish();

    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // Applied on every call, overriding any system font scale with the default.
        android.content.res.Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
    public void dismissLoading(){
        if (loadingDialog!=null) {
            loadingDialog.dismissLoading();
        }
    }
    /**
     * 全部，实现沉浸式
     * @param color 颜色
     */
    public void setStatusBarColor(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(color);
        }
        // The content frame's first child is null until setContentView has run. After that it is
        // made to fit system windows so it sits below the coloured status bar.
        ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, true);
        }
    }
}
