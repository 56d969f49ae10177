/*
 * Shows a web page in its own activity. The URL and title come from the launching intent's extras,
 * and the page loads in a WebView with JavaScript enabled. The loading dialog opened at the start
 * is hidden one second after the page finishes. The left control in the top bar closes the
 * activity.
 */
package britenex.ydniu.html;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class H5Html extends BaseActivity{


    @Bind(R.id.miss_webView)
    WebView webView;
    @Bind(R.id.ll_top_share)
    LinearLayout llTopShare;
    @Bind(R.id.top_tv_title)
    TextView topTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miss_chart);
        ButterKnife.bind(this);

        loadWebPage();
    }

    private void loadWebPage() {
        loadingDialog.showLoading();
        // The intent must carry extras and the URL extra. Without extras, getExtras() returns null
        // and this line throws. A missing title falls back to an empty string.
        String url = getIntent().getExtras().getString(AppStr.URL_PATH);
        String title = getIntent().getExtras().getString(AppStr.URL_TITLE,"");
        topTvTitle.setText(title);
        llTopShare.setVisibility(View.GONE);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every followed link itself, instead of
                // handing it to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog != null) {
                    loadingDialog.hideDelayed(1000L);
                }
            }
        });


        webView.loadUrl(url);
    }

    @OnClick(R.id.top_layout_left)
    public void onClick() {
        finish();
    }
}
