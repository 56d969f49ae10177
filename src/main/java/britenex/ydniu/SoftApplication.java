/*
 * Sets up process-wide services when the app starts and then holds app-wide state in static
 * fields. onCreate configures the image loader, database helper, package and version fields, RSA
 * keys, X5 web core, WeChat API and HTTP DNS resolver. isPayPwdOn, isGuideShown and
 * isNetworkAvailable read the static context that onCreate stores, so they only work after
 * onCreate has run. Activities register in the shared activities list through addActivity and
 * removeActivity, so that exitApp can finish each one before ending the process.
 */
package britenex.ydniu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDexApplication;

import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.rsa.RsaKey;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.LinkedList;
import java.util.List;

public class SoftApplication extends MultiDexApplication {


    public static boolean initialized = false;
    public static int versionCode;
    public static String versionName;
    public static String appShortName; // 应用缩写
    public static String packageName;


    private static SoftApplication instance;
    private static Context context;


    public String appVersionName;
    /**
     * Shared by the whole process. A LinkedList keeps registration order, so exitApp finishes
     * activities in the order they were added.
     */
    public static List<Activity> activities = new LinkedList<Activity>();


    /**
     * Reads the boolean preference stored under PAY_PWD_SHOW_TYPE through the static context,
     * which is only assigned in onCreate.
     */
    public static boolean isPayPwdOn() {
        return PreferencesUtil.getBoolean(context, AppStr.PAY_PWD_SHOW_TYPE);
    }

    /**
     * Despite its name, this returns the boolean preference stored under AppStr.STOP_SALE.
     */
    public static boolean isGuideShown() {
        return PreferencesUtil.getBoolean(context, AppStr.STOP_SALE);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The contains check keeps each activity in the list at most once. Both the check and the add
     * are linear in the list size.
     */
    public void addActivity(Activity activity) {
        if (!SoftApplication.activities.contains(activity)) {
            SoftApplication.activities.add(activity);
        }
    }

    /**
     * Removing an activity that was never registered does nothing.
     */
    public void removeActivity(Activity activity) {
        if (SoftApplication.activities.contains(activity)) {
            SoftApplication.activities.remove(activity);
        }
    }

    /**
     * Finishes every registered activity first, then System.exit(0) ends the process, so no code
     * after a call to this method runs.
     */
    public void exitApp() {
        for (Activity activity : activities) {
            activity.finish();
        }

        System.exit(0);
    }


    /**
     * 版本信息
     */
    public static AppVersionBean appVersion = new AppVersionBean();
    /**
     * 用户登录信息以及用户信息
     */
    public static UserInfo userInfo = new UserInfo();

    /**
     * 设置用户信息，
     *
     * @param userInfo 为null时不设置
     */
    public static void setUserInfo(UserInfo userInfo) {
        // A null argument keeps the previous userInfo, so this setter never leaves the field null.
        if (userInfo != null)
            SoftApplication.userInfo = userInfo;
    }



    /**
     * 获取实例
     */
    public static SoftApplication getInstance() {
        if (instance == null) {
            instance = new SoftApplication();
        }
        return instance;
    }


    /**
     * 微信API
     */
    public static IWXAPI wxApi;



    /**
     * 加载应用版本信息到内存
     */
    public void loadPackageInfo() {

        try {
            // Needs context, which onCreate assigns just before calling this. If getPackageInfo
            // throws, none of the static fields below are assigned, and appVersionName falls back
            // to "1.0.0".
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packageName = context.getPackageName();
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            appShortName = getString(R.string.app_short_name);

            appVersionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            appVersionName = "1.0.0";
        }
    }

    /**
     * RSA 公钥
     */
    public static PublicKey publicKey;
    /**
     * RSA 私钥
     */
    public static PrivateKey privateKey;

    public static double amount;


    /**
     * 程序入口
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getInstance returns the running application rather than a new
        // object.
        instance = this;
        // 配置ImageLoader ，及其主要参数
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.empty_photo)
                .showImageOnFail(R.mipmap.empty_photo)
                .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // Uses three loader threads in LIFO order, so the most recently requested images load
        // first. Decoded images are capped at 480x800 in an 8 MB weak memory cache, with a 50 MB
        // disc cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3)
                .memoryCacheExtraOptions(480, 800) // 最大宽高
                .threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(8 * 1024 * 1024) // 8M缓存
                .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache()).discCacheSize(50 * 1024 * 1024).writeDebugLogs().build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
        // Turns off the image loader's logging globally after init, which overrides the
        // writeDebugLogs option above.
        L.disableLogging();
        // 初始化数据库Helper
        DatabaseHelper.getInstance(getApplicationContext());
        // Must come before loadPackageInfo and the static helpers, all of which read this field.
        SoftApplication.context = this.getApplicationContext();
        loadPackageInfo();
        // Both keys are fetched once here and kept in static fields for the rest of the process.
        privateKey = RsaKey.getInstance().getPrivateKey();
        publicKey = RsaKey.getInstance().getPublicKey(1);

        // 初始化X5 webview
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // X5内核下载安装监听
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
            }


            @Override
            public void onInstallFinish(int i) {
            }


            @Override
            public void onDownloadProgress(int i) {
            }
        });
        QbSdk.initX5Environment(getApplicationContext(), cb);

        initWxApi();
        MSDKDnsResolver.getInstance().init(this);

    }

    /**
     * 判断网络是否已连接
     */
    public static boolean isNetworkAvailable() {
        try {
            // Reports no network when called before onCreate has stored the context.
            if (context == null) {
                return false;
            }
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            }
            NetworkInfo mNetWorkInfo = connectivity.getActiveNetworkInfo();
            // Only the CONNECTED state counts: a network that is still CONNECTING, no active
            // network, or any exception all give false.
            if (mNetWorkInfo != null && mNetWorkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void initWxApi() {
        // The same app id resource is used to create and to register the API. The false argument
        // turns off the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wexKey), false);
        wxApi.registerApp(getString(R.string.wexKey));
    }

}
