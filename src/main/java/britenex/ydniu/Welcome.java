/*
 * Shows a full-screen splash page, starts an HTTP DNS task, sets up Umeng channel statistics, and
 * then opens MainActivity. The switch happens after about two seconds, or immediately when the
 * image is tapped. The delay runs on a plain thread that posts message 0 to WelcomeHandler, which
 * holds the activity only weakly and calls goToMain on the main thread. Because goToMain returns
 * early once the activity is finishing, a tap followed by the timer still opens MainActivity only
 * once.
 */
package britenex.ydniu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import britenex.ydniu.async.HttpDnsAsync;
import britenex.ydniu.common.ChannelUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.config.App;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class Welcome extends Activity {
    @Bind(R.id.welcome_img) ImageView imagePage;
    /**
     * An empty value makes message 1 go straight to the main screen instead of showing an image.
     */
    private String pendingImageUrl = "";
    WelcomeHandler handler = new WelcomeHandler(this);

    @OnClick(R.id.welcome_img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.welcome_img:
                goToMain();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; called afterwards, Android throws
        // an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // 初始化ButterKnife注解框架
        ButterKnife.bind(this);
        HttpDnsAsync httpDnsAsync=new HttpDnsAsync();
        httpDnsAsync.start();
        // 初始化渠道统计
        initChannel();
        // 延时两秒后跳转
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeps on a background thread so the UI stays responsive. The handler was
                    // created on the main thread, so the message is handled there.
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * 初始化渠道
     */
    private void initChannel() {
        try {
            // When no channel can be read, default_channel is used, and its string still goes
            // through the parse below.
            String channel= ChannelUtils.getChannel(Welcome.this, getResources().getString(R.string.default_channel));
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(Welcome.this, getString(R.string.UMENG_KEY), channel));
            // Strips the cpsId prefix and parses the rest as an int. A non-numeric channel, or any
            // earlier failure, leaves channelNumber at -1.
            App.channelNumber = Integer.parseInt(channel.replace(getString(R.string.cpsId_str), ""));
        } catch (Exception e) {
            e.printStackTrace();
            App.channelNumber = -1;
        }
    }

    /**
     * 跳转到主界面
     */
    private void goToMain() {
        // Guards against a second call, for example a tap followed by the timer message, which
        // would otherwise start MainActivity twice.
        if (this.isFinishing())
            return;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 创建Handler防止内存泄露
     */
    static class WelcomeHandler extends Handler {
        /**
         * Holds the activity weakly, so a pending message does not keep a finished activity in
         * memory. A cleared reference makes both cases do nothing.
         */
        WeakReference<Welcome> activityRef;

        WelcomeHandler(Welcome reference) {
            activityRef = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            final Welcome welcome = activityRef.get();
            switch (msg.what) {
                case 0:
                    if (welcome != null) welcome.goToMain();
                    break;

                // With a pending image URL, this starts a 2.5 second timer that posts message 0
                // and loads the image meanwhile. With an empty URL it goes to the main screen at
                // once.
                case 1:
                    // 有图的情况
                    if (welcome != null) {
                        if ("".equals(welcome.pendingImageUrl)) {
                            welcome.goToMain();
                            break;
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                welcome.handler.sendEmptyMessage(0);
                            }
                        };
                        new Thread(runnable).start();
                        ImageLoadUtils.loadImage(welcome.getApplicationContext(), welcome.imagePage, welcome.pendingImageUrl + "");
                    }
                    break;
            }
        }
    }
}
