/*
 * Downloads the file at downloadUrl into the app's cache directory on a background task, with a
 * horizontal progress dialog tracking the percentage, and then opens the file with the system
 * package installer. setDownloadUrl must be called before start. Any failure ends with a toast
 * instead of an install.
 */
package britenex.ydniu.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

/**
 * 下载新版安装包（显示下载进度），下载完成后交给系统安装程序。
 */
public class AutoUpdate {
    private final Context context;
    private String downloadUrl;

    public AutoUpdate(Context context) {
        this.context = context;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void start() {
        // Each start runs one Download task on a fresh thread pool and passes the current URL as
        // its only parameter.
        new Download().executeOnExecutor(Executors.newCachedThreadPool(), downloadUrl);
    }

    private class Download extends AsyncTask<String, Integer, File> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("正在下载新版本...");
            // The user cannot dismiss the dialog, so it stays open until onPostExecute closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected File doInBackground(String... urls) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(urls[0]).openConnection();
                conn.setConnectTimeout(1000 * 30);
                conn.setReadTimeout(1000 * 30);
                // Any status other than 200 returns null, which onPostExecute reports as a failed
                // download.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // getContentLength is -1 when the server sends no length, and in that case the bar
                // never moves.
                int total = conn.getContentLength();
                // The file takes the last path segment of the URL as its name, so a second
                // download with the same name overwrites the first.
                File file = new File(context.getCacheDir(), Uri.parse(urls[0]).getLastPathSegment());
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                long done = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // done is a long so the multiplication cannot overflow; for example,
                        // 500000 of 2000000 bytes gives 500000*100/2000000 = 25 percent.
                        publishProgress((int) (done * 100 / total));
                    }
                }
                out.close();
                in.close();
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(File file) {
            progressDialog.dismiss();
            if (file == null) {
                ToastUtils.show(context, "下载失败，请稍后重试");
                return;
            }
            install(file);
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a content URI from FileProvider is needed, under the authority made of
            // the package name plus ".provider", with read permission granted to the installer.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start even when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
