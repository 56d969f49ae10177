/*
 * Lets the user pick digits for a three-digit draw in one of three play modes, then narrows the
 * resulting tickets with filter indexes before opening Fc3DFilterResult. Digit grids are backed by
 * Ball lists in which state 1 marks a selection, and per-grid counters track how many digits are
 * chosen; those counters drive the bet count and the cost shown in tvInvest. The index row, built
 * by FilterLinearLayout from filterIndexBeans, shows or hides option sections whose SsqFilterBean
 * lists are later handed to Fc3dFilterUtil. A play switch rebuilds the ball lists, adapters and
 * listeners and zeroes the counters, so those steps run in a fixed order.
 */
package britenex.ydniu.filter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.BallAdapter;
import britenex.ydniu.adapter.SsqFilterAdapter;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.Fc3dFilterUtil;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.SsqFilterBean;
import britenex.ydniu.filter.adapter.FilterLinearLayout;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * onCreate and a play switch both run resetBallLists, then initAdapters, then bindBallClicks. The
 * adapters are handed the ball lists, and the listeners are handed the freshly built adapters.
 */
public class Fc3DFilter extends BaseActivity {
    @Bind(R.id.gridView_hundred)
    NoScrollGridView gridViewHundred;
    @Bind(R.id.gridView_ten)
    NoScrollGridView gridViewTen;
    @Bind(R.id.gridView_unit)
    NoScrollGridView gridViewUnit;
    @Bind(R.id.gridView_double_code_combination)
    NoScrollGridView gridViewDoubleCodeCombination;
    @Bind(R.id.ll_double_code_combination)
    LinearLayout llDoubleCodeCombination;
    @Bind(R.id.gridView_redAndValue)
    NoScrollGridView gridViewRedAndValue;
    @Bind(R.id.ll_andValue)
    LinearLayout llAndValue;
    @Bind(R.id.gridView_dx)
    NoScrollGridView gridViewDx;
    @Bind(R.id.ll_Dx)
    LinearLayout llDx;
    @Bind(R.id.gridView_jo)
    NoScrollGridView gridViewJo;
    @Bind(R.id.ll_jo)
    LinearLayout llJo;
    @Bind(R.id.gridView_zh)
    NoScrollGridView gridViewZh;
    @Bind(R.id.ll_zh)
    LinearLayout llZh;
    @Bind(R.id.gridView_chu3)
    NoScrollGridView gridViewChu3;
    @Bind(R.id.gridView_span)
    NoScrollGridView gridView_span;
    @Bind(R.id.gridView_same_number)
    NoScrollGridView gridView_same_number;

    @Bind(R.id.ll_chu3)
    LinearLayout llChu3;

    @Bind(R.id.tv_invest)
    TextView tvInvest;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.ll_zhi)
    LinearLayout ll_zhi;

    @Bind(R.id.ll_zhu)
    LinearLayout ll_zhu;

    @Bind(R.id.gridView_zhu)
    NoScrollGridView gridViewZhu;

    @Bind(R.id.ll_filterIndex)
    LinearLayout ll_filterIndex;
    @Bind(R.id.ll_span)
    LinearLayout ll_span;
    @Bind(R.id.ll_same_number)
    LinearLayout ll_same_number;

    /**
     * In direct play the three BallAdapters back separate grids. In the group plays only
     * hundredAdapter is used, and gridViewZhu shares it.
     */
    BallAdapter hundredAdapter, tenAdapter, unitAdapter;
    FilterLinearLayout filterLayout;
    SsqFilterAdapter doubleCodeAdapter, andValueAdapter, dxAdapter, joAdapter, zhAdapter, sameNumberAdapter,
            spanAdapter, chu3Adapter;

    /**
     * Indexed by playType, so the selection popup can only produce positions 0, 1 and 2.
     */
    String[] playNames = new String[]{"直选", "组三", "组六"};

    /**
     * playType selects the grids, counters and ticket building used throughout. lotteryType only
     * chooses the title array and is passed on to the result screen.
     */
    public int playType, lotteryType;
    List<Ball> hundredBalls = new ArrayList<>();
    List<Ball> tenBalls = new ArrayList<>();
    List<Ball> unitBalls = new ArrayList<>();
    List<SsqFilterBean> doubleCodeBeans = new ArrayList<>();
    List<SsqFilterBean> filterIndexBeans = new ArrayList<>();
    List<SsqFilterBean> andValueBeans = new ArrayList<>();
    List<SsqFilterBean> dxBeans = new ArrayList<>();
    List<SsqFilterBean> joBeans = new ArrayList<>();
    List<SsqFilterBean> zhBeans = new ArrayList<>();
    List<SsqFilterBean> chu3Beans = new ArrayList<>();
    List<SsqFilterBean> spanBeans = new ArrayList<>();
    List<SsqFilterBean> sameNumberBeans = new ArrayList<>();

    /**
     * Timer state for the animated random draw. timerTick is advanced on the main thread by
     * timerHandler and read on the timer thread whenever a message is built.
     */
    private boolean timerRunning = false;
    private Timer timer;//计时器
    private TimerTask timerTask;
    private int timerTick = 0;
    /**
     * Selection counters, one per grid. OnItemClick moves them by one per tap, and randomSelect
     * and drawRandomBalls overwrite them. They are the only input to the bet count.
     */
    private int hundredCount = 0,  tenCount = 0, unitCount = 0, groupSixCount = 0;
    int groupThreeCount = 0;
    /**
     * The bet count is kept as text and runFilter parses it back, so the initial empty string
     * reads as zero bets.
     */
    String betCount = "";

    /**
     * These strings are filled only by applyGridSelection, which appends to them each time it
     * runs.
     */
    String hundredDigits = ""; //百位选中的号
    String tenDigits = ""; //十位选中的号
    String unitDigits = ""; //个位选中的号
    String groupThreeDigits = ""; //组三选中的号组合
    String groupSixDigits = ""; //组六选中的号组合

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @OnClick({R.id.llSelectBg, R.id.top_ll_back, R.id.ll_filter_random, R.id.ll_filter_recommend, R.id.ll_filter_clear, R.id.tv_filter,
            R.id.question101, R.id.question102, R.id.question103, R.id.question104, R.id.question105, R.id.question106, R.id.question107,
            R.id.tv_reset, R.id.ll_span,
        })
    public void onClick(View v){
        // Each case handles one bound view. The help icons differ only in the dialog type they
        // pass on.
        switch (v.getId()){
            case R.id.llSelectBg:
                PopUtils.showSelectPop(this, tv_title, playNames, new PopUtils.DateSet() {
                    @Override
                    public void onSelect(int position) {
                        // Picking the play that is already active does nothing. Otherwise the
                        // title, visible section, ball lists, adapters, listeners and counters are
                        // all rebuilt for the new play, and then the page scrolls back to the top.
                        if(playType != position) {
                            // Keeps the text before the first dash and appends the new play name:
                            // "X-Y" with position 1 becomes "X-" plus playNames[1]. A title
                            // without a dash is kept whole as the prefix.
                            String[] arr = tv_title.getText().toString().split("-");
                            tv_title.setText(arr[0]+"-"+playNames[position]);
                            playType = position;
                            lotteryType = getIntent().getIntExtra(LotStr.LOTTERY_ID, 0);
                            if(playType == 0){
                                ll_zhi.setVisibility(View.VISIBLE);
                                ll_zhu.setVisibility(View.GONE);
                            } else {
                                ll_zhi.setVisibility(View.GONE);
                                ll_zhu.setVisibility(View.VISIBLE);
                            }
                            // initAdapters branches on playType, so playType must already be
                            // updated by this point. The new adapters are then handed to new grid
                            // listeners, and clearing the selection notifies those new adapters.
                            resetBallLists();
                            initAdapters();
                            bindBallClicks();
                            clearBallSelection();
                            unitCount = hundredCount = tenCount = groupThreeCount = groupSixCount = 0;
                            updateInvestText();
                            scrollToTop();
                        }
                    }
                });
                break;
            case R.id.ll_filter_random:
                // Selects every digit at once rather than running the timed random draw.
                randomSelect();
                break;
            case R.id.ll_filter_recommend:
                Toast.makeText(this,"暂无推荐",Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_filter_clear:
                clearBallSelection();
                // The counters are zeroed along with the ball states so that they agree with the
                // cleared grids.
                unitCount = hundredCount = tenCount = groupThreeCount = groupSixCount = 0;
                updateInvestText();
                break;
            case R.id.question101:
                showQuestion(10101);
                break;
            case R.id.question102:
                showQuestion(10102);
                break;
            case R.id.question103:
                showQuestion(10103);
                break;
            case R.id.question104:
                showQuestion(10104);
                break;
            case R.id.question105:
                showQuestion(10105);
                break;
            case R.id.question106:
                showQuestion(10106);
                break;
            case R.id.question107:
                showQuestion(10107);
                break;
            case R.id.tv_reset:
                resetFilters();
                break;
            case R.id.tv_filter:
                runFilter();
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    private void showQuestion(int type) {
        DialogUtils.showQuestionDialog(this, type);
    }

    public void scrollToTop() {
        // Posting runs the scroll after the current main-thread work, such as the section changes
        // just made, instead of in the middle of that update.
        scrollView.post(new Runnable() {

            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private void randomSelect() {
        // All five counters become 10 because all ten balls in the affected grid are selected
        // below, so the bet count matches a full selection.
        unitCount = hundredCount = tenCount = groupThreeCount = groupSixCount = 10;
        // The group plays share hundredBalls through gridViewZhu, so only that list is filled.
        if(playType == 0) {
            selectBallStates(hundredAdapter, hundredBalls);
            selectBallStates(tenAdapter, tenBalls);
            selectBallStates(unitAdapter, unitBalls);
        } else {
            selectBallStates(hundredAdapter, hundredBalls);
        }
        updateInvestText();
    }
    //选中所有球
    public void selectBallStates(BaseAdapter baseAdapter, List<Ball> balls){
        // State 1 is the selection marker that selectedNumbers and OnItemClick read.
        // notifyDataSetChanged makes the grid redraw from the changed states.
        for(Ball ball : balls){
            ball.setState(1);
        }
        baseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the required views exist.
        // initPlayType then sets playType before the lists, adapters and listeners that depend on
        // it are built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc3d_filter);
        ButterKnife.bind(this);
        initPlayType();
        resetBallLists();
        initAdapters();
        bindBallClicks();

    }

    private void initPlayType() {
        // Both extras default to 0, which gives direct play and the fc3d title array.
        playType = getIntent().getIntExtra("play", 0);
        lotteryType = getIntent().getIntExtra(LotStr.LOTTERY_ID, 0);
        updateTitle();
        if(playType == 0){
            ll_zhi.setVisibility(View.VISIBLE);
            ll_zhu.setVisibility(View.GONE);
        } else {
            ll_zhi.setVisibility(View.GONE);
            ll_zhu.setVisibility(View.VISIBLE);
        }
    }
    private void updateTitle() {
        String[] playName;
        // Only the value 63 switches to the pl3 array. The title is the array entry at playType,
        // so each array needs an entry for every play index.
        if(lotteryType == 63)
            playName = getResources().getStringArray(R.array.pl3_playName);
        else
            playName = getResources().getStringArray(R.array.fc3d_playName);
        tv_title.setText(playName[playType]);
    }

    private void resetBallLists() {
        initBalls(hundredBalls);
        initBalls(tenBalls);
        initBalls(unitBalls);
    }

    public void initBalls(List<Ball> balls){
        // Clears and refills the list in place rather than replacing it, so adapters and listeners
        // holding the same list object see the new balls. The numbers are the strings "0" to "9",
        // at indexes equal to their values.
        balls.clear();
        for (int i = 0; i < 10; i++) {
            Ball ball = new Ball();
            ball.setNumber(i + "");
            balls.add(ball);
        }
    }

    private void initAdapters() {
        // Creates fresh adapters and filter bean lists on every call, so a play switch starts from
        // the defaults set here rather than from the user's earlier choices.
        hundredAdapter = new BallAdapter(this);
        gridViewHundred.setAdapter(hundredAdapter);
        tenAdapter = new BallAdapter(this);
        gridViewTen.setAdapter(tenAdapter);
        unitAdapter = new BallAdapter(this);
        gridViewUnit.setAdapter(unitAdapter);
        hundredAdapter.setBalls(hundredBalls);
        tenAdapter.setBalls(tenBalls);
        unitAdapter.setBalls(unitBalls);
        hundredAdapter.setCompactMode(true);
        tenAdapter.setCompactMode(true);
        unitAdapter.setCompactMode(true);

        // gridViewZhu reuses hundredAdapter, so the group grid and the direct hundreds grid show
        // the same hundredBalls states.
        gridViewZhu.setAdapter(hundredAdapter);
        //过滤指标
        loadFilterBeans(filterIndexBeans, R.array.fc3d_filter_index,0,true);
        // Every index entry loads as selected and then the last one is turned off, so its section
        // starts hidden.
        filterIndexBeans.get(filterIndexBeans.size()-1).setIsSelected(false);

        doubleCodeBeans.clear();
        // Pairs 00 to 99, padded to two characters (7 becomes "07"). Entries 12 through 23 start
        // selected.
        for (int i = 0; i < 100; i++) {
            SsqFilterBean bean = new SsqFilterBean();
            bean.setName(i < 10 ? "0" + i : i + "");
            if(i>=12 && i<=23)
            bean.setIsSelected(true);
            doubleCodeBeans.add(bean);
        }
        doubleCodeAdapter = new SsqFilterAdapter(this, doubleCodeBeans);
        gridViewDoubleCodeCombination.setAdapter(doubleCodeAdapter);
        andValueBeans.clear();
        // Sums 0 to 27, the full range for three digits from 0 to 9. Sums 11 through 20 start
        // selected.
        for (int i = 0; i <= 27; i++) {
            SsqFilterBean bean = new SsqFilterBean();
            if (i >= 11 && i <= 20)
                bean.setIsSelected(true);
            bean.setName(String.valueOf(i));
            andValueBeans.add(bean);
        }
        andValueAdapter = new SsqFilterAdapter(this, andValueBeans);
        gridViewRedAndValue.setAdapter(andValueAdapter);
        // Direct play loads dxBeans from fc3d_dx1. The group plays load dxBeans, joBeans and
        // zhBeans all from the same fc3d_dx array.
        if(playType == 0) {
            //大小
            loadFilterBeans(dxBeans, R.array.fc3d_dx1,0, false);
            //奇偶
            loadFilterBeans(joBeans, R.array.fc3d_jo,0, false);
            //质合
            loadFilterBeans(zhBeans, R.array.fc3d_zh,0, false);
        } else {
            // The group plays drop the second-to-last index entry and hide the same-number
            // section. Because of this, sectionPosition shifts the final entry up by one.
            filterIndexBeans.remove(filterIndexBeans.size()-2);
            ll_same_number.setVisibility(View.GONE);
            //大小
            loadFilterBeans(dxBeans, R.array.fc3d_dx,0, false);
            //奇偶
            loadFilterBeans(joBeans, R.array.fc3d_dx,0, false);
            //质合
            loadFilterBeans(zhBeans, R.array.fc3d_dx,0, false);
        }
        dxAdapter = new SsqFilterAdapter(this, dxBeans);
        gridViewDx.setAdapter(dxAdapter);
        joAdapter = new SsqFilterAdapter(this, joBeans);
        gridViewJo.setAdapter(joAdapter);
        zhAdapter = new SsqFilterAdapter(this, zhBeans);
        gridViewZh.setAdapter(zhAdapter);

        //除3余数
        loadFilterBeans(chu3Beans, R.array.fc3d_chu3,0, false);
        chu3Adapter = new SsqFilterAdapter(this, chu3Beans);
        gridViewChu3.setAdapter(chu3Adapter);

        //同合数
        loadFilterBeans(sameNumberBeans, R.array.fc3d_same,0, false);
        sameNumberAdapter = new SsqFilterAdapter(this, sameNumberBeans);
        gridView_same_number.setAdapter(sameNumberAdapter);

        //跨度
        spanBeans.clear();
        for (int i = 0; i < 10; i++) {
            SsqFilterBean bean = new SsqFilterBean();
            bean.setName(i + "");
            spanBeans.add(bean);
        }
        spanAdapter = new SsqFilterAdapter(this, spanBeans);
        gridView_span.setAdapter(spanAdapter);

        // FilterLinearLayout draws the index row from filterIndexBeans and also receives playType.
        // Taps on the row go to filterItemClick.
        filterLayout = new FilterLinearLayout(ll_filterIndex, filterIndexBeans, playType);
        filterLayout.setOnItemClickListener(filterItemClick);
        // The sections follow the rebuilt index, also after a switch of play (group plays skip 同号).
        for (int i = 0; i < filterIndexBeans.size(); i++) {
            updateLayoutVisibility(filterIndexBeans.get(i), sectionPosition(i));
        }
    }


    /**
     * Clears the list first, so a reload on a play switch replaces the beans rather than appending
     * to them. Each array string becomes one bean, in order, and all beans get the same type and
     * selection flag.
     */
    public void loadFilterBeans(List<SsqFilterBean> beans, int strResId, int type, boolean selected) {
        String[] strs = getResources().getStringArray(strResId);
        beans.clear();
        for (String str : strs) {
            SsqFilterBean bean = new SsqFilterBean();
            bean.setType(type);
            bean.setName(str);
            bean.setIsSelected(selected);
            beans.add(bean);
        }
    }
    private void clearBallSelection() {
        clearBallStates(hundredBalls, hundredAdapter);
        clearBallStates(tenBalls, tenAdapter);
        clearBallStates(unitBalls, unitAdapter);
    }
    //清空所有球
    private void clearBallStates(List<Ball> balls, BaseAdapter adapter) {
        // State 0 marks a ball as unselected. The counters are not touched here, so callers reset
        // them themselves.
        for(Ball ball : balls){
            ball.setState(0);
        }
        adapter.notifyDataSetChanged();
    }

    private void bindBallClicks() {
        // The type argument tells OnItemClick which counter to change: 0 to 2 for the direct grids
        // and 3 for the shared group grid.
        gridViewHundred.setOnItemClickListener(new OnItemClick(hundredAdapter, hundredBalls, 0));
        gridViewTen.setOnItemClickListener(new OnItemClick(tenAdapter, tenBalls, 1));
        gridViewUnit.setOnItemClickListener(new OnItemClick(unitAdapter, unitBalls, 2));
        gridViewZhu.setOnItemClickListener(new OnItemClick(hundredAdapter, hundredBalls, 3));
    }

    /**
     * Flips one ball per tap, keeps the matching counter in step, then refreshes the bet text.
     */
    class OnItemClick implements AdapterView.OnItemClickListener{

        private BaseAdapter adapter;
        private List<Ball> balls;
        private int type;

        /**
         * Takes a BallAdapter but stores it as a BaseAdapter, since only notifyDataSetChanged is
         * called on it.
         */
        public OnItemClick(BallAdapter adapter, List<Ball> balls, int type) {
            this.balls = balls;
            this.adapter = adapter;
            this.type = type;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            boolean isSelect = false;
            // A ball in state 1 goes to 0 and any other state goes to 1, so every tap flips the
            // ball, and isSelect records which way it went.
            if(balls.get(position).getState() == 1){
                balls.get(position).setState(0);
            } else {
                balls.get(position).setState(1);
                isSelect = true;
            }
            adapter.notifyDataSetChanged();
            switch(type) {
                case 0:
                    if(isSelect){
                        hundredCount++;
                    } else {
                        hundredCount--;
                    }
                    break;
                case 1:
                    if(isSelect){
                        tenCount++;
                    } else {
                        tenCount--;
                    }
                    break;
                case 2:
                    if(isSelect){
                        unitCount++;
                    } else {
                        unitCount--;
                    }
                    break;
                case 3:
                    // The shared group grid serves both group plays, so both counters move
                    // together. updateInvestText reads only the one that belongs to the current
                    // play.
                    if(isSelect){
                        groupThreeCount++;
                        groupSixCount++;
                    } else {
                        groupThreeCount--;
                        groupSixCount--;
                    }
                    break;
                default:
                    break;
            }
            updateInvestText();
        }
    }
    SsqFilterAdapter.OnItemClick filterItemClick = new SsqFilterAdapter.OnItemClick() {
        @Override
        public void onItemClick(SsqFilterBean bean, int position) {
            // When isAllUnselectedFrom(0) holds, the tapped item is selected again and a toast asks to
            // keep at least one index. The section update below then uses the bean's final state,
            // so a forced re-select keeps its section shown.
            if (filterLayout.isAllUnselectedFrom(0)) {
                Toast.makeText(Fc3DFilter.this, "最少也要保留一个过滤指标", Toast.LENGTH_SHORT).show();
                bean.setIsSelected(true);
                filterLayout.refresh(position);
            }
            updateLayoutVisibility(bean, position);
        }
    };
    /**
     * The section of index entry i: the group plays have no 同号 entry, so their last entry (除3)
     * is section 7, as FilterLinearLayout reports it on a click.
     */
    private int sectionPosition(int i) {
        // For example, with seven entries left in a group play, i = 6 returns 7 and i = 0 to 5
        // return themselves. In direct play every i returns itself.
        return playType != 0 && i == filterIndexBeans.size() - 1 ? i + 1 : i;
    }

    /**
     * position is the section (sectionPosition). Each case shows or hides one section to match the
     * bean's isSelected, and positions without a case do nothing.
     */
    private void updateLayoutVisibility(SsqFilterBean data, int position) {
        switch (position) {
            case 0:
                llDoubleCodeCombination.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 1:
                llAndValue.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 2:
                llDx.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 3:
                llJo.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 4:
                llZh.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 5:
                ll_span.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 6:
                ll_same_number.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);
                break;
            case 7:
                llChu3.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);
                break;

        }
    }
    //开始计时
    private void startTimer() {
        // The flag stops a second start from creating another Timer while one is running. The tick
        // restarts at 0 on each run.
        if (!timerRunning) {
            timerRunning = true;
            timerTick = 0;
            timer = new Timer();
            createTimerTask();
            // The first message comes after 100 ms and then one every 200 ms, until timerHandler
            // cancels the timer.
            timer.schedule(timerTask, 100, 200);
        }
    }

    private void createTimerTask() {
        // Cancels any earlier task so that no older task keeps posting messages.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's background thread, so it only posts the current
                // tick to timerHandler and leaves all view work to the main thread.
                Message message = new Message();
                message.what = timerTick;
                timerHandler.sendMessage(message);
            }
        };
    }

    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so its messages are handled there and may touch views.
     */
    final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages carrying ticks 0, 1 and 2 redraw the random balls. The first message
            // carrying 3 or more stops the timer and clears the running flag so that startTimer
            // can run again.
            if (msg.what < 3) {
                timerTick++;
                drawRandomBalls();
            } else {
                timerRunning = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    timerTask.cancel();
                }
            }
            super.handleMessage(msg);
        }
    };
    //随机选号并重新绘制球
    private void drawRandomBalls() {
        // Each direct position draws one index out of ten, group three draws two and group six
        // draws three. highlightBalls must run before applyGridSelection, because
        // applyGridSelection reads the tags that highlightBalls sets.
        if(playType == 0){
            int[] numbers = RandomNumber.randomIndices(10,1);
            unitCount = highlightBalls(gridViewUnit, numbers);
            applyGridSelection(gridViewUnit,2);
            numbers = RandomNumber.randomIndices(10,1);
            tenCount = highlightBalls(gridViewTen, numbers);
            applyGridSelection(gridViewTen,1);
            numbers = RandomNumber.randomIndices(10,1);
            hundredCount = highlightBalls(gridViewHundred, numbers);
            applyGridSelection(gridViewHundred,0);
        } else if(playType == 1){
            int[] numbers = RandomNumber.randomIndices(10,2);
            groupThreeCount = highlightBalls(gridViewZhu, numbers);
            applyGridSelection(gridViewZhu,3);
        } else if(playType == 2){
            int[] numbers = RandomNumber.randomIndices(10,3);
            groupSixCount = highlightBalls(gridViewZhu, numbers);
            applyGridSelection(gridViewZhu,4);
        }
        updateInvestText();
    }
    //将选中球应用到GridView中显示
    private void applyGridSelection(GridView gridView, int type) {
        //将gridView中的全部球变成未选中状态
        for (int i = 0; i < gridView.getCount(); i++) {
            View view = gridView.getChildAt(i);
            TextView tv_num = view.findViewById(R.id.Init_ball);
            // Each ball is first reset to 0. Types 3 and 4 both write to hundredBalls, the list
            // shared by the group grid.
            if(type == 0){
                hundredBalls.get(i).setState(0);
            } else if(type == 1){
                tenBalls.get(i).setState(0);
            } else if(type == 2){
                unitBalls.get(i).setState(0);
            } else if(type == 3){
                hundredBalls.get(i).setState(0);
            } else if(type == 4){
                hundredBalls.get(i).setState(0);
            }
            // The tag is the Integer set by highlightBalls. Direct types append bare digits and
            // group types append comma-terminated ones, so picks 2 and 5 add "25" or "2,5,"
            // respectively.
            if (((int) (tv_num.getTag() )) == 1) {
                if(type == 0){
                    hundredDigits += (i+"");
                    hundredBalls.get(i).setState(1);
                } else if(type == 1){
                    tenDigits += (i+"");
                    tenBalls.get(i).setState(1);
                } else if(type == 2){
                    unitDigits += (i+"");
                    unitBalls.get(i).setState(1);
                } else if(type == 3){
                    groupThreeDigits += (i+",");
                    hundredBalls.get(i).setState(1);
                } else if(type == 4){
                    groupSixDigits += (i+",");
                    hundredBalls.get(i).setState(1);
                }
            }
        }

    }
    //将随机生成的号码在GridView 中高亮显示出来
    private int highlightBalls(GridView gridView, int[] numbers) {
        // A ball counts as picked when its index appears in numbers. For example, numbers {3, 8}
        // tags positions 3 and 8 with 1 and red and the rest with 0 and grey. The returned count
        // becomes the grid's counter, so a duplicate draw counts only once.
        int selectedCount = 0;
        for (int i = 0; i < gridView.getCount(); i++) {
            boolean picked = false;
            View view = gridView.getChildAt(i);
            TextView tv_num = view.findViewById(R.id.Init_ball);
            for (int j = 0; j < numbers.length; j++) {
                if (numbers[j] == i) {
                    picked = true;
                    break;
                }
            }
            if (picked) {
                tv_num.setTag(1);
                tv_num.setBackgroundResource(R.mipmap.icon_ball_red);
                tv_num.setTextColor(Color.WHITE);
                selectedCount++;
            } else {
                tv_num.setTag(0);
                tv_num.setBackgroundResource(R.mipmap.icon_ball_default);
                tv_num.setTextColor(Color.rgb(168,
                        168, 168));
            }
        }
        return selectedCount;
    }
    //更新投资注数和金额
    private void updateInvestText() {
        // The count comes from X5Ticket for the current play alone. A playType outside 0 to 2
        // matches no case and leaves betCount unchanged.
        if(playType == 0){
            betCount = X5Ticket.countBets(hundredCount, tenCount, unitCount) + "";
        } else if(playType == 1) {
            betCount = X5Ticket.groupThreeBetCount(groupThreeCount) + "";
        } else if(playType == 2) {
            betCount = X5Ticket.countGroupSixBets(groupSixCount) + "";
        }
        String investText = "";
        try {
            // Each bet costs 2 here, so a count of "6" shows 12. If the count does not parse, the
            // amount stays empty while the text still shows the count.
            investText = Integer.parseInt(betCount) * 2 + "";
            // The view is made visible once a nonzero count appears, and this method does not hide
            // it again when the count drops back to zero.
            if(!"0".equals(betCount))
                tvInvest.setVisibility(View.VISIBLE);
        } catch (Exception e){}
        tvInvest.setText(Html.fromHtml("共<font color='#FB9A60'>" + betCount + "</font>注  " +
                "金额<font color='#FB9A60'>"+ investText+"</font>元"));
    }

    /**
     * Turns every index entry back on, shows all their sections and redraws the index row, then
     * deselects every option in all eight option lists. These states differ from the defaults that
     * initAdapters sets.
     */
    private void resetFilters() {
        //重置过滤指标
        for (int i = 0; i < filterIndexBeans.size(); i++) {
            filterIndexBeans.get(i).setIsSelected(true);
            updateLayoutVisibility(filterIndexBeans.get(i), sectionPosition(i));
        }
        // bindItems receives the same list after its flags change, so the row redraws from the
        // updated flags.
        filterLayout.bindItems(filterIndexBeans);

        deselectBeans(doubleCodeBeans, doubleCodeAdapter);
        deselectBeans(andValueBeans, andValueAdapter);
        deselectBeans(dxBeans, dxAdapter);
        deselectBeans(joBeans, joAdapter);
        deselectBeans(zhBeans, zhAdapter);
        deselectBeans(spanBeans, spanAdapter);
        deselectBeans(sameNumberBeans,sameNumberAdapter);
        deselectBeans(chu3Beans,chu3Adapter);
    }



    public void deselectBeans(List<SsqFilterBean> beans, SsqFilterAdapter adapter) {
        for (SsqFilterBean bean : beans) {
            bean.setIsSelected(false);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * 立即过滤
     */
    public void runFilter() {
        // An empty or unparseable betCount leaves count at 0, and the method then stops with a
        // toast.
        int count = 0;
        try {
            count = Integer.parseInt(betCount);
        } catch (Exception e){}
        if (count == 0) {
            Toast.makeText(this, "注数为0", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (playType) {
            case 0:
                List<Integer> hundreds = selectedNumbers(hundredBalls);
                List<Integer> tens = selectedNumbers(tenBalls);
                List<Integer> units = selectedNumbers(unitBalls);
                // Direct tickets are the cross product of the three positions, in hundreds-major
                // order. For example, hundreds [1, 2], tens [3] and units [4, 5] give 1,3,4;
                // 1,3,5; 2,3,4; and 2,3,5.
                List<List<Integer>> lists = new ArrayList<>();
                for (Integer hundred : hundreds) {
                    for (Integer ten : tens) {
                        for (Integer unit : units) {
                            lists.add(Arrays.asList(hundred, ten, unit));
                        }
                    }
                }
                // total is the ticket count before filtering. The strings are built from the same
                // lists after the filter call, so the result screen gets whatever the filter
                // leaves in them, along with the starting size.
                int total = lists.size();
                Fc3dFilterUtil.getInstance().filterDirect(lists, filterIndexBeans, doubleCodeBeans, andValueBeans, dxBeans, joBeans, zhBeans, spanBeans, sameNumberBeans, chu3Beans);
                ArrayList<String> stringList = joinCombinations(lists);
                if (stringList.size() == 0) {
                    Toast.makeText(this, "没有符合的过滤结果", Toast.LENGTH_SHORT).show();
                } else {
                    openResult(stringList, total);
                }
                break;
            case 1:
                List<Integer> numberCodes = selectedNumbers(hundredBalls);
                // selectedNumbers returns digits in ascending order because the balls were built
                // from 0 to 9.
                ArrayList<Integer[]> pairs = DismountTicket_Zq.combine(numberCodes.toArray(new Integer[0]), 2);
                List<List<Integer>> groupThreeTickets = new ArrayList<>();
                // Each pair from combine yields two group-three tickets, first with the first
                // digit doubled and then with the second. For example, the pair (1, 2) gives 1,1,2
                // and 2,2,1.
                for (Integer[] integers : pairs){
                    List<Integer> tempList = new ArrayList<>();
                    tempList.add(integers[0]);
                    tempList.add(integers[0]);
                    tempList.add(integers[1]);
                    groupThreeTickets.add(tempList);
                    tempList = new ArrayList<>();
                    tempList.add(integers[1]);
                    tempList.add(integers[1]);
                    tempList.add(integers[0]);
                    groupThreeTickets.add(tempList);
                }
                // The list is joined once here only to measure the ticket count before filtering.
                total = joinCombinations(groupThreeTickets).size();
                Fc3dFilterUtil.getInstance().filterGroup(groupThreeTickets, filterIndexBeans, doubleCodeBeans, andValueBeans, dxBeans, joBeans, zhBeans, spanBeans, chu3Beans);
                stringList = joinCombinations(groupThreeTickets);
                if (stringList.size() == 0) {
                    Toast.makeText(this, "没有符合的过滤结果", Toast.LENGTH_SHORT).show();
                } else {
                    openResult(stringList, total);
                }
                break;
            case 2:
                List<Integer> redList = selectedNumbers(hundredBalls);
                ArrayList<Integer[]> triples = DismountTicket_Zq.combine(redList.toArray(new Integer[0]), 3);
                List<List<Integer>> groupSixTickets = new ArrayList<>();
                for (Integer[] integers : triples) {
                    // Each triple from combine becomes one group-six ticket, as it stands.
                    groupSixTickets.add(Arrays.asList(integers));
                }

                total = joinCombinations(groupSixTickets).size();
                Fc3dFilterUtil.getInstance().filterGroup(groupSixTickets, filterIndexBeans, doubleCodeBeans, andValueBeans, dxBeans, joBeans, zhBeans, spanBeans, chu3Beans);
                stringList = joinCombinations(groupSixTickets);
                if (stringList.size() == 0) {
                    Toast.makeText(this, "没有符合的过滤结果", Toast.LENGTH_SHORT).show();
                } else {
                    openResult(stringList, total);
                }
                break;
        }
    }
    public void openResult(ArrayList<String> stringList, int total) {
        // Passes on the remaining tickets, the starting count, the play and the lottery id under
        // these extra keys.
        Intent intent = new Intent(this, Fc3DFilterResult.class);
        intent.putStringArrayListExtra("data", stringList);
        intent.putExtra("total", total);
        intent.putExtra("play",playType);
        intent.putExtra(LotStr.LOTTERY_ID,lotteryType);
        startActivity(intent);
    }

    @NonNull
    private ArrayList<String> joinCombinations(List<List<Integer>> resultLists) {
        // Joins each ticket with commas and no trailing comma, so [1, 3, 5] becomes "1,3,5". An
        // empty ticket list gives an empty result list.
        ArrayList<String> stringList = new ArrayList<>();
        for (List<Integer> resultList : resultLists) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < resultList.size(); i++) {
                builder.append(resultList.get(i));
                if (i != resultList.size() - 1) {
                    builder.append(",");
                }
            }
            stringList.add(builder.toString());
        }
        return stringList;
    }

    /**找出处于选中状态的球
     * @param balls 在GridView中的所有球
     * @return 处于选中状态的球
     */
    public List<Integer> selectedNumbers(List<Ball> balls) {
        List<Integer> numbers = new ArrayList<>();
        for (Ball ball : balls) {
            if (ball.getState() == 1) {
                // Ball numbers are the digit strings set by initBalls, so parseInt yields 0 to 9.
                numbers.add(Integer.parseInt(ball.getNumber()));
            }
        }
        return numbers;
    }


}
