/*
 * Builds a simple screen entirely from the launching Intent's extras. Every extra is printed as a
 * "key: value" line, and a non-empty String extra whose key contains "title" or "name" (any case)
 * replaces the title in the top bar. A String extra starting with http:, https: or file: is loaded
 * into the WebView, which is made visible only in that case. The left top-bar control closes the
 * screen.
 */
package britenex.ydniu;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 只由Intent打开的页面：标题栏显示传入的标题或名称（否则为清单中的页面名），列出传入的数据，有网址时打开该网页
 */
public class PlainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        // Starting from getTitle() means that, when no extra matches, the label declared for the
        // activity stays in the top bar.
        CharSequence title = getTitle();
        StringBuilder data = new StringBuilder();
        String url = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle key order is not defined, so when several keys match, the last one visited
            // wins for both the title and the url.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                data.append(key).append(": ").append(value).append('\n');
                String lower = key.toLowerCase();
                // For example, key "UserName" lowercases to "username", which contains "name"; an
                // empty value is skipped so it cannot blank the title.
                if (value instanceof String && !((String) value).isEmpty() && (lower.contains("title") || lower.contains("name"))) {
                    title = (String) value;
                }
                if (value instanceof String && ((String) value).matches("(https?|file):.*")) {
                    url = (String) value;
                }
            }
        }
        ((TextView) findViewById(R.id.top_tv_title)).setText(title);
        ((TextView) findViewById(R.id.plain_data)).setText(data);
        if (url != null) {
            WebView page = (WebView) findViewById(R.id.plain_page);
            page.setVisibility(View.VISIBLE);
            page.loadUrl(url);
        }
        findViewById(R.id.top_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
