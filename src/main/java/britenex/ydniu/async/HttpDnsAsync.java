/*
 * A one-shot AsyncTask whose background step asks Https.fetchDnsHost for an address and, if one
 * comes back, writes three AppStr fields. Nothing runs on the main thread afterwards.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.config.AppStr;
import britenex.ydniu.http.Https;

import java.util.concurrent.Executors;

/**
 * Resolves the API host through HTTPDNS (Https.fetchDnsHost) off the main thread and, when that gives an
 * address, points Https at it: requests go to http://<ip>/ with the host name as Host header and certificate
 * host. Without an answer the settings stay "" and the app keeps using the host names.
 */
public class HttpDnsAsync extends AsyncTask<Void, Void, String> {
    /** The host Https.fetchDnsHost asks HTTPDNS for. */
    private static final String HOST = "security.company.example";

    /**
     * An AsyncTask instance can execute only once, so each call to start needs a new HttpDnsAsync;
     * each call also creates its own cached pool.
     */
    public void start() {
        executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected String doInBackground(Void... params) {
        String ip = Https.fetchDnsHost();
        if (ip != null && ip.trim().length() > 0) {
            // The three fields are written together, and only when an address exists.
            AppStr.proxyHost = HOST;
            AppStr.certHost = HOST;
            AppStr.proxyUrl = "http://" + ip.trim() + "/";
        }
        // The returned address is not used afterwards because onPostExecute is not overridden.
        return ip;
    }
}
