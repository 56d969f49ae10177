/*
 * On a background thread, calls Https.getUpdateInfo with BuildConfig.APP_ID, "android", an empty
 * string and the current version, and turns the JSON into an AppVersionBean with Gson. On the main
 * thread, a non-null result is stored and the listener is notified with what is stored.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.BuildConfig;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppVersion;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.http.Https;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.concurrent.Executors;

/**
 * The request starts in the constructor. Asks the update service what this app version may show,
 * keeps it in SoftApplication.appVersion, and then calls the listener whatever the answer was.
 */
public class GetAppVersionAsy {
    OnGetDataListener listener;

    public GetAppVersionAsy(OnGetDataListener listener) {
        this.listener = listener;
        new GetVersion().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetVersion extends AsyncTask<Void, Void, AppVersionBean> {

        @Override
        protected AppVersionBean doInBackground(Void... params) {
            try {
                // A null JSON object or any exception, including a Gson parse failure, makes the
                // result null.
                JSONObject info = Https.getUpdateInfo(BuildConfig.APP_ID, "android", "", AppVersion.getVersion());
                if (info != null) {
                    return new Gson().fromJson(info.toString(), AppVersionBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppVersionBean appVersionBean) {
            // A failed request leaves the earlier value in place, so the listener can receive an
            // older AppVersionBean, or whatever the field held before, which may be null.
            if (appVersionBean != null) {
                SoftApplication.appVersion = appVersionBean;
            }
            // The listener is called even after a failure and is not null-checked.
            listener.onGetData(SoftApplication.appVersion);
        }
    }
}
