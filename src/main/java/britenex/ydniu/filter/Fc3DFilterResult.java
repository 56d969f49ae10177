/*
 * Shows a finished filter run passed in by Intent: the play index picks the title from one of two
 * play-name arrays, and the list shows each number string as one row.
 */
package britenex.ydniu.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;

import java.util.ArrayList;

/**
 * 福彩3D过滤结果：列出"data"中的号码（如"1,4,6"），显示玩法和过滤前的注数"total"
 */
public class Fc3DFilterResult extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_result);
        int play = getIntent().getIntExtra("play", 0);
        int lotteryType = getIntent().getIntExtra(LotStr.LOTTERY_ID, 0);
        // Id 63 selects pl3_playName and any other id fc3d_playName; play must be a valid index
        // into the chosen array.
        String[] playNames = getResources().getStringArray(lotteryType == 63 ? R.array.pl3_playName : R.array.fc3d_playName);
        ((TextView) findViewById(R.id.tv_title)).setText(playNames[play] + "过滤结果");
        // The before count comes from the "total" int extra, 0 if absent, and the after count is
        // the size of this list.
        ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        ((TextView) findViewById(R.id.tv_result_total)).setText("过滤前" + getIntent().getIntExtra("total", 0)
                + "注，过滤后" + data.size() + "注");
        ((ListView) findViewById(R.id.lv_result)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, data));
        findViewById(R.id.top_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
