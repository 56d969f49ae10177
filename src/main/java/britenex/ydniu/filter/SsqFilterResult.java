/*
 * Shows a filter run whose kept tickets were written to a file rather than passed in the Intent,
 * one list row per line; the before count is read as a long extra, defaulting to 0.
 */
package britenex.ydniu.filter;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.FilesUtils;
import britenex.ydniu.config.LotStr;

import java.io.File;
import java.util.List;

/**
 * 双色球/大乐透过滤结果：列出SsqFilter写入外部存储filter文件的各注，并显示过滤前的注数
 */
public class SsqFilterResult extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_result);
        int lotType = getIntent().getIntExtra(LotStr.LOTTERY_ID, 0);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(lotType == 5 ? R.string.ssq_filter : R.string.dlt_filter) + "结果");
        // Reads a fixed file named filter at the root of external storage, so the list shows
        // whatever run last wrote that file.
        List<String> tickets = FilesUtils.readLines(new File(Environment.getExternalStorageDirectory(), "filter"));
        ((TextView) findViewById(R.id.tv_result_total)).setText("过滤前" + getIntent().getLongExtra("total", 0)
                + "注，过滤后" + tickets.size() + "注");
        ((ListView) findViewById(R.id.lv_result)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tickets));
        findViewById(R.id.top_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
