/*
 * Lets the user pick red and blue balls, where each red ball cycles through normal and dan states.
 * From those picks it builds every ticket, narrows the list with the chosen filter criteria,
 * writes the survivors to a file and then opens SsqFilterResult. lotType from the intent selects
 * the branch: 5 means 33 red and 16 blue balls, picking 6 plus 1, and any other value means 35 red
 * and 12 blue, picking 5 plus 2. Every grid, array resource and limit follows that choice. The
 * ball lists, the twelve SsqFilterBean lists and the selection counters are shared by the
 * adapters, the click handlers and the background tasks. Filtering runs as three chained
 * AsyncTasks guarded by isFiltering, while a Timer and a Handler drive the random-pick animation
 * on the main thread.
 */
package britenex.ydniu.filter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.BlueGridViewAdapter;
import britenex.ydniu.adapter.RedGridViewAdapter;
import britenex.ydniu.adapter.SsqFilterAdapter;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.MPermissionUtils;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.SsqFilterUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.SsqFilterBean;
import britenex.ydniu.interf.OnGridItemClickListener;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

/**
 * 双色球/大乐透过滤页面
 */

public class SsqFilter extends BaseActivity {

    @Bind(R.id.gridView_red)
    NoScrollGridView gridViewRed;
    @Bind(R.id.gridView_blue)
    NoScrollGridView gridViewBlue;
    @Bind(R.id.gridView_filter_index)
    NoScrollGridView gridView_filter_index;

    @Bind(R.id.gridView_red_AndValue)
    NoScrollGridView gridView_red_AndValue;

    @Bind(R.id.gridView_red_spanValue)
    NoScrollGridView gridView_red_spanValue;

    @Bind(R.id.gridView_red_ACValue)
    NoScrollGridView gridView_red_ACValue;

    @Bind(R.id.gridView_red_Jo)
    NoScrollGridView gridViewRedJo;

    @Bind(R.id.gridView_red_zh)
    NoScrollGridView gridViewRedZh;

    @Bind(R.id.gridView_red_dx)
    NoScrollGridView gridViewRedDx;

    @Bind(R.id.gridView_red_sq)
    NoScrollGridView gridViewRedSq;

    @Bind(R.id.gridView_red_blue_repeat)
    NoScrollGridView gridViewRedBlueRepeat;

    @Bind(R.id.gridView_blue_jo)
    NoScrollGridView gridViewBlueJo;

    @Bind(R.id.gridView_blue_zh)
    NoScrollGridView gridViewBlueZh;

    @Bind(R.id.gridView_blue_dx)
    NoScrollGridView gridViewBlueDx;

    @Bind(R.id.tv_red_jo_b)
    TextView tv_red_jo_b;

    @Bind(R.id.tv_red_zh_b)
    TextView tv_red_zh_b;

    @Bind(R.id.tv_red_dx_b)
    TextView tv_red_dx_b;

    @Bind(R.id.tv_red_sq)
    TextView tv_red_sq;

    /**
     * Both ball adapters get redBalls and blueBalls through setBalls. Changing a Ball's state and
     * then calling notifyDataSetChanged is how the code redraws the grids.
     */
    RedGridViewAdapter redAdapter;
    BlueGridViewAdapter blueAdapter;

    /**
     * There is one SsqFilterAdapter per bean list. resetBeans changes a list's beans and then
     * notifies the adapter that was built on that same list.
     */
    SsqFilterAdapter filterIndexAdapter;
    SsqFilterAdapter andValueAdapter;
    SsqFilterAdapter acValueAdapter;
    SsqFilterAdapter spanValueAdapter;

    SsqFilterAdapter redJoAdapter;
    SsqFilterAdapter redZhAdapter;
    SsqFilterAdapter redDxAdapter;
    SsqFilterAdapter redSqAdapter;
    SsqFilterAdapter redBlueRepeatAdapter;

    //隐藏
    @Bind(R.id.ll_ACValue)
    LinearLayout llACValue;

    @Bind(R.id.ll_redValue)
    LinearLayout llRedValue;

    @Bind(R.id.ll_redSpan)
    LinearLayout llRedSpan;

    @Bind(R.id.ll_redJo)
    LinearLayout llRedJo;

    @Bind(R.id.ll_redZh)
    LinearLayout llRedZh;

    @Bind(R.id.ll_redDx)
    LinearLayout llRedDx;

    @Bind(R.id.ll_redSq)
    LinearLayout llRedSq;

    @Bind(R.id.ll_redBlueRepeat)
    LinearLayout llRedBlueRepeat;

    @Bind(R.id.ll_blueJo)
    LinearLayout llBlueJo;

    @Bind(R.id.ll_blueZh)
    LinearLayout llBlueZh;

    @Bind(R.id.ll_blueDx)
    LinearLayout llBlueDx;

    SsqFilterAdapter blueJoAdapter;
    SsqFilterAdapter blueZhAdapter;
    SsqFilterAdapter blueDxAdapter;

    @Bind(R.id.tv_invest)
    TextView tv_invest;

    @Bind(R.id.tv_title)
    TextView tv_title;

    /*** 彩种类型*/
    int lotType;

    /**
     * Tickets are built from combinations of redPickCount reds and bluePickCount blues. Both
     * values are set by initBalls from lotType and stay 0 until it runs.
     */
    public int redPickCount;//普通要选取的球个数
    public int bluePickCount;

    //红色球和篮球球集合
    List<Ball> blueBalls = new ArrayList<>();
    List<Ball> redBalls = new ArrayList<>();

    /**
     * totalBets is the bet count of the current ball selection and is recomputed by updateTotal
     * after each change. startFilter refuses to run while it is 0. It is passed to the result
     * screen as total, so it describes the selection before any filtering.
     */
    private long totalBets;//总注数
    private boolean isFiltering;//是否正在过滤
    /**
     * redSelectedCount counts normal and dan reds together and is capped at 20 by the click
     * handler, while danRedCount counts dan reds alone. selectedRedCount is redSelectedCount minus
     * danRedCount: for example, 8 picked with 2 made dan gives 6.
     */
    private int selectedRedCount = 0;//普通选中的红球数量
    private int selectedBlueCount = 0;//普通选中的蓝球数量
    private int danRedCount = 0;//胆码选中的红球数量
    private int redSelectedCount = 0;//普通和胆码总共球数量加起来

    /*** 红蓝球*/
    private int redBallCount;
    private int blueBallCount;

    /**
     * These four fields belong to the random-pick animation. isRandomRunning stops startRandom
     * from creating a second Timer while one is active, and randomStep counts the finished rounds.
     */
    private Timer timer;
    private TimerTask randomTask;
    private boolean isRandomRunning = false;
    private int randomStep = 0;

    /*** handler用于在主线程刷新界面球数字*/
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the step value read on the Timer thread. onRandomTick runs here on
            // the main thread, because the field initializer builds the Handler while the activity
            // is constructed there.
            onRandomTick(msg.what);
        }
    };

    //1.过滤指标匹配
    List<SsqFilterBean> filterIndexBeans = new ArrayList<>();
    /**
     * Each list is filled once by loadFilterBeans in the order of its array resource, so a bean's
     * index equals its position. Filter hands every list, with its isSelected flags, to
     * SsqFilterUtils.
     */
    List<SsqFilterBean> andValueBeans = new ArrayList<>(); //红球和值
    List<SsqFilterBean> spanValueBeans = new ArrayList<>(); //红球跨度
    List<SsqFilterBean> acValueBeans = new ArrayList<>(); //红球AC值
    //红球奇偶比

    List<SsqFilterBean> redJoBeans = new ArrayList<>();

    List<SsqFilterBean> redZhBeans = new ArrayList<>();

    List<SsqFilterBean> redDxBeans = new ArrayList<>();

    List<SsqFilterBean> redSqBeans = new ArrayList<>();

    List<SsqFilterBean> redBlueRepeatBeans = new ArrayList<>();

    //蓝球奇偶比
    List<SsqFilterBean> blueJoBeans = new ArrayList<>();

    List<SsqFilterBean> blueZhBeans = new ArrayList<>();

    List<SsqFilterBean> blueDxBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssq_filter);
        // bind has to run first, because initHtmlLabels, initFilterData and initAdapters all use
        // bound views, for example llRedBlueRepeat and the label TextViews.
        ButterKnife.bind(this);
        // A missing extra gives 0. Only 5 is ever tested, so 0 takes the non-ssq branch
        // everywhere.
        lotType = getIntent().getIntExtra(LotStr.LOTTERY_ID, 0);
        tv_title.setText(getString(lotType == 5 ? R.string.ssq_filter : R.string.dlt_filter));

        // Order matters: initBalls sets the ball counts and pick sizes, initFilterData fills and
        // preselects the bean lists, and initAdapters comes last so it receives the filled lists.
        initBalls();
        initHtmlLabels();
        initFilterData();
        initAdapters();
    }

    /**
     * 初始化带富文本的标签（红球比例相关提示）
     */
    private void initHtmlLabels() {
        //红球奇偶比：设置部分文字颜色为#B4B4B4
        String joHtml = "红球-奇偶比<font color='#B4B4B4'>(奇数个数:偶数个数)</font>";
        tv_red_jo_b.setText(Html.fromHtml(joHtml));

        //红球质合比：设置部分文字颜色为#B4B4B4
        String zhHtml = "红球-质合比<font color='#B4B4B4'>(质数个数:合数个数)</font>";
        tv_red_zh_b.setText(Html.fromHtml(zhHtml));

        //红球大小比：设置部分文字颜色为#B4B4B4
        String dxHtml = "红球-小大比<font color='#B4B4B4'>(小号个数:大号个数)</font>";
        tv_red_dx_b.setText(Html.fromHtml(dxHtml));

        //红球三区比：设置部分文字颜色为#B4B4B4
        String sqHtml = "红球-三区比<font color='#B4B4B4'>(一区:二区:三区)</font>";
        tv_red_sq.setText(Html.fromHtml(sqHtml));
    }

    /**
     * 初始化过滤数据：根据彩种类型（双色球/大乐透）选择不同数据，并设置默认选中状态
     */
    private void initFilterData() {
        boolean isSsq = lotType == 5;

        // 定义数据源配置（数组ID、类型、目标列表）
        List<Object[]> dataSources = Arrays.asList(
                new Object[]{isSsq ? R.array.ssq_filter_index : R.array.dlt_ssq_filter_index, 0, filterIndexBeans},
                new Object[]{isSsq ? R.array.red_and_value : R.array.dlt_red_and_value, 1, andValueBeans},
                new Object[]{isSsq ? R.array.red_span : R.array.dlt_red_span, 3, spanValueBeans},
                new Object[]{isSsq ? R.array.red_parity_ratio : R.array.dlt_red_parity_ratio, 4, redJoBeans},
                new Object[]{isSsq ? R.array.red_parity_ratio : R.array.dlt_red_parity_ratio, 5, redZhBeans},
                new Object[]{isSsq ? R.array.red_parity_ratio : R.array.dlt_red_parity_ratio, 6, redDxBeans},
                new Object[]{isSsq ? R.array.three_area_ratio : R.array.dlt_three_area_ratio, 7, redSqBeans}
        );

        // 加载基础数据
        for (Object[] source : dataSources) {
            // Each row is {array id, filter type, target list}, and these casts undo the Object[]
            // packing. redJoBeans, redZhBeans and redDxBeans load the same parity array and differ
            // only in their types, 4, 5 and 6.
            loadFilterBeans((int) source[0], (int) source[1], (List<SsqFilterBean>) source[2]);
        }

        // 蓝球数据
        loadFilterBeans(isSsq ? R.array.blue_jo : R.array.dlt_blue_jo, 9, blueJoBeans);
        loadFilterBeans(isSsq ? R.array.blue_zh : R.array.dlt_blue_zh, 10, blueZhBeans);
        loadFilterBeans(isSsq ? R.array.blue_dx : R.array.dlt_blue_dx, 11, blueDxBeans);

        // 特殊处理
        if (isSsq) {
            // The type 8 and type 2 lists are loaded in both branches, so redBlueRepeatBeans is
            // filled for the other lottery too; only its section is hidden there. AC preselection
            // uses indices 6 to 8 for ssq and 5 to 7 otherwise.
            loadFilterBeans(R.array.red_blue_repeat, 8, redBlueRepeatBeans);
            loadFilterBeans(R.array.red_AC_value, 2, acValueBeans);
            llRedBlueRepeat.setVisibility(View.VISIBLE);
            selectRange(6, 8, acValueBeans); // 双色球默认选中索引6-8
        } else {
            loadFilterBeans(R.array.red_blue_repeat, 8, redBlueRepeatBeans);
            loadFilterBeans(R.array.dlt_red_AC_value, 2, acValueBeans);
            llRedBlueRepeat.setVisibility(View.GONE);
            selectRange(5, 7, acValueBeans); // 大乐透默认选中索引5-7
        }

        // 统一默认选中
        filterIndexBeans.forEach(b -> b.setIsSelected(true));
        for (Integer index : pickRandomIndices(6, 10, 2)) {
            andValueBeans.get(index).setIsSelected(true);
        }
        for (Integer index : pickRandomIndices(3, 6, 1)) {
            spanValueBeans.get(index).setIsSelected(true);
        }
        selectRange(3, 5, redJoBeans);
        selectRange(3, 5, redZhBeans);
        selectRange(3, 5, redDxBeans);
        selectRange(0, 0, redSqBeans);
        selectRange(0, 0, redBlueRepeatBeans);
        selectRange(0, 0, blueJoBeans);
        selectRange(0, 0, blueZhBeans);
        selectRange(0, 0, blueDxBeans);
    }

    /**
     * 根据索引范围，设置对应的数据项为选中状态
     *
     * @param startIndex 开始索引
     * @param endIndex   结束索引
     * @param beanList   SsqFilterBean列表
     */
    public void selectRange(int startIndex, int endIndex, List<SsqFilterBean> beanList) {
        // Both ends are inclusive, so selectRange(3, 5, list) marks indices 3, 4 and 5. Nothing is
        // cleared first, so earlier selections stay in place.
        for (int i = startIndex; i <= endIndex; i++) {
            beanList.get(i).setIsSelected(true);
        }
    }

    /**
     * 根据datas string arr,初始化beanlist
     *
     * @param arrayId   字符串数组资源id
     * @param type      过滤类型
     * @param beans     目标列表
     */
    public void loadFilterBeans(int arrayId, int type, List<SsqFilterBean> beans) {
        // Appends one bean per array entry, with index i and the given type, and does not clear
        // beans first. Loading the same list twice would therefore duplicate its entries.
        String[] names = getResources().getStringArray(arrayId);
        for (int i = 0; i < names.length; i++) {
            SsqFilterBean bean = new SsqFilterBean();
            bean.setName(names[i]);
            bean.setIndex(i);
            bean.setType(type);
            beans.add(bean);
        }
    }

    private void initAdapters() {
        redAdapter = new RedGridViewAdapter(this);
        redAdapter.setBalls(redBalls);
        redAdapter.setColor("#E8D2C6");
        gridViewRed.setNumColumns(9);
        gridViewRed.setAdapter(redAdapter);

        blueAdapter = new BlueGridViewAdapter(this);
        blueAdapter.setBalls(blueBalls);
        blueAdapter.setTextColor("#CBD6F4");
        gridViewBlue.setNumColumns(9);
        gridViewBlue.setAdapter(blueAdapter);
        // The transparent selectors switch off the grid's press highlight, so a ball's state is
        // shown only by the background the click handlers set.
        gridViewBlue.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridViewRed.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Ball taps reach these listeners, which update the Ball state, the cell's tag and the
        // counters together.
        redAdapter.setItemClickListener(new RedSelectItemClick());
        blueAdapter.setItemClickListener(new BlueSelectItemClick());

        filterIndexAdapter = new SsqFilterAdapter(this, filterIndexBeans);
        // Only the filter index grid gets a click callback here; it shows or hides the section
        // that belongs to the tapped index.
        filterIndexAdapter.setOnItemClick(itemClickListener);
        gridView_filter_index.setNumColumns(4);
        gridView_filter_index.setAdapter(filterIndexAdapter);

        andValueAdapter = new SsqFilterAdapter(this, andValueBeans);
        gridView_red_AndValue.setNumColumns(4);
        gridView_red_AndValue.setAdapter(andValueAdapter);

        acValueAdapter = new SsqFilterAdapter(this, acValueBeans);
        gridView_red_ACValue.setAdapter(acValueAdapter);
        // Column counts follow lotType: the AC grid uses 6 columns for ssq and 4 otherwise, and
        // the three blue grids below use 3 or 4.
        gridView_red_ACValue.setNumColumns(lotType == 5 ? 6 : 4);

        spanValueAdapter = new SsqFilterAdapter(this, spanValueBeans);
        gridView_red_spanValue.setNumColumns(4);
        gridView_red_spanValue.setAdapter(spanValueAdapter);

        redJoAdapter = new SsqFilterAdapter(this, redJoBeans);
        gridViewRedJo.setNumColumns(4);
        gridViewRedJo.setAdapter(redJoAdapter);

        redZhAdapter = new SsqFilterAdapter(this, redZhBeans);
        gridViewRedZh.setNumColumns(4);
        gridViewRedZh.setAdapter(redZhAdapter);

        redDxAdapter = new SsqFilterAdapter(this, redDxBeans);
        gridViewRedDx.setNumColumns(4);
        gridViewRedDx.setAdapter(redDxAdapter);

        redSqAdapter = new SsqFilterAdapter(this, redSqBeans);
        gridViewRedSq.setNumColumns(6);
        gridViewRedSq.setAdapter(redSqAdapter);

        redBlueRepeatAdapter = new SsqFilterAdapter(this, redBlueRepeatBeans);
        gridViewRedBlueRepeat.setNumColumns(3);
        gridViewRedBlueRepeat.setAdapter(redBlueRepeatAdapter);

        blueJoAdapter = new SsqFilterAdapter(this, blueJoBeans);
        gridViewBlueJo.setNumColumns(lotType == 5 ? 3 : 4);
        gridViewBlueJo.setAdapter(blueJoAdapter);

        blueZhAdapter = new SsqFilterAdapter(this, blueZhBeans);
        gridViewBlueZh.setNumColumns(lotType == 5 ? 3 : 4);
        gridViewBlueZh.setAdapter(blueZhAdapter);

        blueDxAdapter = new SsqFilterAdapter(this, blueDxBeans);
        gridViewBlueDx.setNumColumns(lotType == 5 ? 3 : 4);
        gridViewBlueDx.setAdapter(blueDxAdapter);
    }

    /**
     * 过滤指标点击事件监听器
     */
    SsqFilterAdapter.OnItemClick itemClickListener = new SsqFilterAdapter.OnItemClick() {
        @Override
        public void onItemClick(SsqFilterBean obj, int pos) {
            // When this tap leaves no filter index selected, the tapped bean is set back to
            // selected before updateLayoutVisibility reads it. Its section therefore stays visible
            // and one index stays on.
            if (filterIndexAdapter.selectedCountEquals(0)) {
                Toast.makeText(SsqFilter.this, "最少也要保留一个过滤指标", Toast.LENGTH_SHORT).show();
                obj.setIsSelected(true);
                filterIndexAdapter.notifyDataSetChanged();
            }
            updateLayoutVisibility(obj, pos);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result first to MPermissionUtils, the same helper that received the
        // listener in the tv_filter case, and only then to the platform handling.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.ll_filter_random, R.id.ll_filter_recommend, R.id.tv_filter, R.id.ll_filter_clear, R.id.top_ll_back,
            R.id.question1, R.id.question2, R.id.question3, R.id.question4, R.id.tv_reset, R.id.question5,
            R.id.question6, R.id.question7, R.id.question8, R.id.question11, R.id.question9, R.id.question10})
    public void onClick(View view) {
        // Every id listed in @OnClick reaches this switch through the generated binder. question1
        // to question9 map to dialog ids 101 to 109, and question10 and question11 map to 1010 and
        // 1011.
        switch (view.getId()) {
            case R.id.ll_filter_random:
                startRandom();
                break;
            case R.id.ll_filter_recommend://推荐
                Toast.makeText(this, "暂无推荐", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_filter_clear://清空
                clearSelection();
                break;
            case R.id.tv_reset://重置
                resetToDefault();
                break;
            case R.id.tv_filter://过滤
                // Filtering writes to external storage, so tv_filter first requests both storage
                // permissions. startFilter runs only from onPermissionGranted; a denial shows the
                // tips instead.
                MPermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startFilter();
                    }

                    @Override
                    public void onPermissionDenied() {

                        MPermissionUtils.showPermissionDeniedTips(SsqFilter.this);
                    }
                });
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.question1:
                showQuestionDialog(101);
                break;
            case R.id.question2:
                showQuestionDialog(102);
                break;
            case R.id.question3:
                showQuestionDialog(103);
                break;
            case R.id.question4:
                showQuestionDialog(104);
                break;
            case R.id.question5:
                showQuestionDialog(105);
                break;
            case R.id.question6:
                showQuestionDialog(106);
                break;
            case R.id.question7:
                showQuestionDialog(107);
                break;
            case R.id.question8:
                showQuestionDialog(108);
                break;
            case R.id.question11:
                showQuestionDialog(1011);
                break;
            case R.id.question9:
                showQuestionDialog(109);
                break;
            case R.id.question10:
                showQuestionDialog(1010);
                break;

        }
    }

    /**
     * 构建过滤指标弹出框
     */
    private void showQuestionDialog(int id) {
        DialogUtils.showQuestionDialog(this, id);
    }


    /**
     * 普通中初始化球
     */
    public void initBalls() {
        // Ball numbers start at 1 and each label is padded to two digits, so ball 7 reads 07. The
        // ball with number n sits at list index n - 1, which the red click handler relies on when
        // it restores a label.
        redBallCount = lotType == 5 ? 33 : 35;
        blueBallCount = lotType == 5 ? 16 : 12;
        // 设置每种彩票的普通球和蓝球个数
        redPickCount = lotType == 5 ? 6 : 5;
        bluePickCount = lotType == 5 ? 1 : 2;

        // 加载红球到列表
        for (int i = 1; i <= redBallCount; i++) {
            Ball red = new Ball();
            red.setNumber((i >= 10 ? i + "" : "0" + i));
            redBalls.add(red);
        }
        //加载蓝球
        for (int i = 1; i <= blueBallCount; i++) {
            Ball blue = new Ball();
            blue.setNumber((i >= 10 ? i + "" : "0" + i));
            blueBalls.add(blue);
        }
    }

    /**
     * 指定范围内生成不重复随机索引
     *
     * @param minIndex 最小索引（包含）
     * @param maxIndex 最大索引（包含）
     * @param maxNum   列表长度超过此值时停止生成
     * @return 包含随机索引的列表
     */
    public List<Integer> pickRandomIndices(int minIndex, int maxIndex, int maxNum) {
        // Draws until the list holds maxNum + 1 distinct values, so (6, 10, 2) yields 3 indices.
        // For 6 to 10, nextInt(10) gives 0 to 9, mod 5 gives 0 to 4, and adding 6 gives 6 to 10.
        // maxIndex must be positive and the range must hold at least maxNum + 1 values.
        List<Integer> indexList = new ArrayList<>();
        Random random = new Random();
        while (indexList.size() <= maxNum) {
            int nextInt = random.nextInt(maxIndex) % (maxIndex - minIndex + 1) + minIndex;
            if (!indexList.contains(nextInt)) {
                indexList.add(nextInt);
            }
        }
        return indexList;
    }


    /**
     * 更新布局可见性：根据选中状态的变化显示/隐藏对应布局
     */
    private void updateLayoutVisibility(SsqFilterBean bean, int position) {
        // 双色球的视图映射（根据position对应不同视图）
        Map<Integer, View> ssqViewMap = new HashMap<>();
        // position is the tapped index in gridView_filter_index. For ssq, index 7 maps to
        // llRedBlueRepeat and indices 8 to 10 map to the blue sections.
        ssqViewMap.put(0, llRedValue);
        ssqViewMap.put(1, llACValue);
        ssqViewMap.put(2, llRedSpan);
        ssqViewMap.put(3, llRedJo);
        ssqViewMap.put(4, llRedZh);
        ssqViewMap.put(5, llRedDx);
        ssqViewMap.put(6, llRedSq);
        ssqViewMap.put(7, llRedBlueRepeat);
        ssqViewMap.put(8, llBlueJo);
        ssqViewMap.put(9, llBlueZh);
        ssqViewMap.put(10, llBlueDx);

        // 其他彩种的视图映射（无红蓝重复）
        Map<Integer, View> otherViewMap = new HashMap<>();
        // With no repeat entry, the blue sections move down by one, so index 7 maps to llBlueJo
        // here. These keys must match the entry order of the lottery's filter index array.
        otherViewMap.put(0, llRedValue);
        otherViewMap.put(1, llACValue);
        otherViewMap.put(2, llRedSpan);
        otherViewMap.put(3, llRedJo);
        otherViewMap.put(4, llRedZh);
        otherViewMap.put(5, llRedDx);
        otherViewMap.put(6, llRedSq);
        otherViewMap.put(7, llBlueJo);
        otherViewMap.put(8, llBlueZh);
        otherViewMap.put(9, llBlueDx);

        // 根据彩种选择对应的视图映射
        Map<Integer, View> viewMap = lotType == 5 ? ssqViewMap : otherViewMap;
        View targetView = viewMap.get(position);
        // A position with no entry in the map leaves every section as it is.
        if (targetView != null) {
            targetView.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 重置：过滤指标全选并显示对应布局，其余条件列表只选中第一项
     */
    public void resetToDefault() {
        // Unlike onCreate's random ranges, reset selects every filter index and only the first
        // entry of each other list. It leaves the balls and totalBets unchanged.
        for (int i = 0; i < filterIndexBeans.size(); i++) {
            SsqFilterBean bean = filterIndexBeans.get(i);
            bean.setIsSelected(true);
            updateLayoutVisibility(bean, i);
            filterIndexAdapter.notifyDataSetChanged();
        }

        // 重置各个过滤条件列表
        resetBeans(andValueBeans, andValueAdapter);
        resetBeans(acValueBeans, acValueAdapter);
        resetBeans(spanValueBeans, spanValueAdapter);
        resetBeans(redJoBeans, redJoAdapter);
        resetBeans(redZhBeans, redZhAdapter);
        resetBeans(redDxBeans, redDxAdapter);
        resetBeans(redSqBeans, redSqAdapter);
        resetBeans(redBlueRepeatBeans, redBlueRepeatAdapter);
        resetBeans(blueJoBeans, blueJoAdapter);
        resetBeans(blueZhBeans, blueZhAdapter);
        resetBeans(blueDxBeans, blueDxAdapter);

    }

    /**
     * 清空：取消所有选中球
     */
    private void clearSelection() {
        // Clears the balls and every counter but leaves the filter lists alone. With totalBets at
        // 0 the invest text is hidden and startFilter will refuse to run.
        resetBallStates(redBalls);
        resetBallStates(blueBalls);
        redAdapter.notifyDataSetChanged();
        blueAdapter.notifyDataSetChanged();
        // 重置计数变量
        selectedRedCount = 0;
        selectedBlueCount = 0;
        danRedCount = 0;
        redSelectedCount = 0;
        totalBets = 0;
        refreshInvestText();
    }

    /**
     * 开始随机选号动画
     */
    private void startRandom() {
        // The flag is cleared only in onRandomTick after the third round, so taps on the random
        // button during the animation are ignored.
        if (!isRandomRunning) {//防止重复启动
            isRandomRunning = true;
            randomStep = 0;
            timer = new Timer();
            createRandomTask();
            // The first tick comes after 100 ms and then every 200 ms. Steps 0, 1 and 2 draw new
            // balls at about 100, 300 and 500 ms, and the tick that carries 3 stops the timer.
            timer.schedule(randomTask, 100, 200);
        }
    }

    /**
     * 创建要开始随机选球线程
     */
    private void createRandomTask() {
        // 取消之前的任务
        if (randomTask != null) randomTask.cancel();

        // The task only posts a Message holding the current randomStep. All ball and adapter
        // changes happen on the main thread through the handler, since Android views must not be
        // touched from the Timer thread.
        randomTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = randomStep;
                handler.sendMessage(message);
            }
        };
    }

    /**
     * 随机选球动画执行逻辑
     */
    private void onRandomTick(int step) {
        // Steps 0 to 2 each draw 13 red and 3 blue balls again. The first message with step 3 or
        // higher cancels the timer and the task, which lets startRandom run again.
        if (step < 3) {
            randomStep++;
            randomRedBalls(13);
            randomBlueBalls(3);
        } else {
            isRandomRunning = false;
            if (timer != null) {
                timer.cancel();
                timer = null;
                randomTask.cancel();
            }
        }
    }

    /**
     * 随机从红球列表中选取指定数量的球
     */
    private void randomRedBalls(int count) {
        // Each returned value is compared with list positions, so only values in 0 to redBallCount
        // - 1 select a ball. numbers must hold at least count entries.
        int[] numbers = RandomNumber.randomIndices(redBallCount, count);

        // 清空所有红球选中状态（0 表示未选中）
        for (int i = 0; i < redBalls.size(); i++) {
            redBalls.get(i).setState(0);
        }

        // 选中随机索引对应的球（1 表示普通选中）
        for (int k = 0; k < count; k++) {
            for (int i = 0; i < redBalls.size(); i++) {
                if (i == numbers[k]) {
                    redBalls.get(i).setState(1);
                }
            }
        }
        // All reds were just reset to state 0, which also removes any dan balls, so the counters
        // restart as count normal reds and no dan.
        redSelectedCount = count;
        selectedRedCount = count;
        danRedCount = 0;

        redAdapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * 随机选取指定数量蓝球
     */
    private void randomBlueBalls(int count) {
        // State 3 is the selected state for a blue ball. It is the same value BlueSelectItemClick
        // sets and Calculation reads.
        int[] numbers = RandomNumber.randomIndices(blueBallCount, count);

        // 清空所有蓝球的选中状态
        for (int i = 0; i < blueBalls.size(); i++) {
            blueBalls.get(i).setState(0);
        }

        for (int k = 0; k < count; k++) {
            for (int i = 0; i < blueBalls.size(); i++) {
                if (i == numbers[k]) {
                    blueBalls.get(i).setState(3);
                }
            }
        }

        selectedBlueCount = count;
        blueAdapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * 计算总注数及金额并更新视图
     */
    public void updateTotal() {
        // The ssq count takes normal reds, blues and dan reds, and the other lottery's count takes
        // the same three plus a trailing 0. The result feeds the invest text and startFilter's
        // zero check.
        if (lotType == 5) {
            totalBets = X5Ticket.ssqBetCount(selectedRedCount, selectedBlueCount, danRedCount);
        } else {
            totalBets = X5Ticket.getTicketCount(selectedRedCount, selectedBlueCount, danRedCount, 0);
        }
        refreshInvestText();
    }

    /**
     * 重置球列表的状态
     */
    private void resetBallStates(List<Ball> ballList) {
        for (Ball ball : ballList) {
            ball.setState(0);
        }
    }

    /**
     * 重置过滤指标列表的选中状态：第一个选中，其余不选中
     */
    private void resetBeans(List<SsqFilterBean> beans, SsqFilterAdapter adapter) {
        // Turns index 0 on and all other indices off. For an empty list, only the adapter is
        // notified.
        for (int i = 0; i < beans.size(); i++) {
            if (i == 0) {
                beans.get(i).setIsSelected(true);
            } else {
                beans.get(i).setIsSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新注数与金额显示
     */
    private void refreshInvestText() {
        // The invest text is hidden while there are no bets. The amount comes from
        // X5Ticket.getAmount(), not from totalBets.
        if (totalBets > 0) {
            tv_invest.setVisibility(View.VISIBLE);
        } else {
            tv_invest.setVisibility(View.GONE);
        }
        String tip = "共" + "   <font color='#EE8945'> " + totalBets + "</font> 注" + "     金额" +
                "     <font color='#EE8945'> " + X5Ticket.getAmount() + "</font> 元";
        tv_invest.setText(Html.fromHtml(tip));
    }


    /**
     * 开始过滤
     */

    public void startFilter() {
        // The empty selection is checked first, then a run already in progress. isFiltering is set
        // before the first task starts and is cleared by each stage's early return and by
        // SaveToFile.
        if (totalBets == 0) {
            Toast.makeText(this, "注数为0,请下注", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isFiltering) {
            Toast.makeText(this, "正在过滤", Toast.LENGTH_SHORT).show();
            return;
        }
        isFiltering = true;
        loadingDialog.showLoading("正在过滤");
        loadingDialog.show();
        //1.计算所有注
        Calculation calculation = new Calculation();
        // Each stage then starts the next from its onPostExecute: Calculation, then Filter, then
        // SaveToFile.
        calculation.executeOnExecutor(Executors.newCachedThreadPool());

    }

    //计算所有注
    class Calculation extends AsyncTask<Void, Void, ArrayList<List<Integer>>> {

        @Override
        protected ArrayList<List<Integer>> doInBackground(Void... params) {
            try {
                ArrayList<List<Integer>> lotteryNumbers = null;
                /*** 拆票出来的注数集合*/
                List<Integer> selectRedList = new ArrayList<>();//选中的红色球集合
                List<Integer> redDanList = new ArrayList<>();//选中的胆码红色球集合
                for (Ball red : redBalls) {
                    // Only reds in state 1 or 2 are used. A normal red whose number converts to 0
                    // is skipped, while dan numbers are added as read.
                    int redNumber = TextViewUtil.toInt(red.getNumber());//号码
                    if (red.getState() == 1) { // 普通球
                        if (redNumber != 0)
                            selectRedList.add(redNumber);
                    } else if (red.getState() == 2) { // 胆码球
                        redDanList.add(redNumber);
                    }
                }

                //1.红色球拆票出来的注数 =组合胆码和普通的拆票
                Integer[] redArray = new Integer[selectRedList.size()];
                redArray = selectRedList.toArray(redArray);
                //组合复式球C(n m）组合，n个红球,挑m个组合
                int redComposeCount = redPickCount - redDanList.size();
                ArrayList<Integer[]> redComposeList = DismountTicket_Zq.combine(redArray, redComposeCount);

                //蓝球
                List<Integer> selectBlueList = new ArrayList<>();
                for (Ball blue : blueBalls) {
                    if (blue.getState() == 3) {
                        int blueNumber = TextViewUtil.toInt(blue.getNumber());
                        if (blueNumber != 0)
                            selectBlueList.add(blueNumber);
                    }
                }
                Integer[] blueArray = new Integer[selectBlueList.size()];
                blueArray = selectBlueList.toArray(blueArray);
                //组合复式球C(n m）组合，n个组合，挑m个组合
                ArrayList<Integer[]> blueComposeList = DismountTicket_Zq.combine(blueArray, bluePickCount);

                //总注数拆票
                lotteryNumbers = new ArrayList<>();
                // Every red set is paired with every blue set, so the list size is the product of
                // the two set counts.
                for (Integer[] red1 : redComposeList) {
                    for (Integer[] blue1 : blueComposeList) {
                        lotteryNumbers.add(mergeNumbers(redDanList, red1, blue1));
                    }
                }

                return lotteryNumbers;

            } catch (Exception e) {
                // Any exception here makes the method return null to onPostExecute.
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(ArrayList<List<Integer>> result) {
            super.onPostExecute(result);
            // A non-null result under 150 tickets ends the run here; the 112 tickets in the
            // example above would stop at this point.
            if (result != null && result.size() < 150) {
                Toast.makeText(SsqFilter.this, "过滤注数最少150注", Toast.LENGTH_SHORT).show();
                isFiltering = false;
                loadingDialog.dismissLoading();
                return;
            }

            Filter filter = new Filter();
            // The unfiltered list moves on to the Filter stage on a new cached pool.
            filter.executeOnExecutor(Executors.newCachedThreadPool(), result);
        }
    }

    //集合合并
    public List<Integer> mergeNumbers(List<Integer> selectRedList, Integer[] red, Integer[] blue) {
        // The first parameter receives redDanList from Calculation. Dan and combined reds are
        // sorted together, then the blues are sorted separately and appended. So dan [7], reds
        // [2,15,20,28,31] and blue [9] give [2,7,15,20,28,31,9].
        List<Integer> numbers = new ArrayList<>();
        if (selectRedList != null && selectRedList.size() > 0)
            numbers.addAll(selectRedList);
        numbers.addAll(Arrays.asList(red));
        Collections.sort(numbers);
        //蓝球放在最后
        List<Integer> blueNumbers = Arrays.asList(blue);
        // Arrays.asList is backed by the blue array, so this sort reorders that array in place.
        // The red array was copied into numbers before its sort.
        Collections.sort(blueNumbers);
        numbers.addAll(blueNumbers);
        return numbers;
    }

    //过滤
    class Filter extends AsyncTask<ArrayList<List<Integer>>, Void, ArrayList<List<Integer>>> {

        @Override
        protected ArrayList<List<Integer>> doInBackground(ArrayList<List<Integer>>... params) {

            // Both branches pass SsqFilterUtils the whole list and the bean lists, and only ssq
            // also passes redBlueRepeatBeans. The stage returns the same list object it received,
            // so the content filter leaves in it is what moves on.
            if (lotType == 5) {
                SsqFilterUtils.getInstance().filter(SsqFilter.this, params[0], filterIndexBeans, andValueBeans, acValueBeans, spanValueBeans, redJoBeans, redZhBeans, redDxBeans, redSqBeans, redBlueRepeatBeans, blueJoBeans, blueZhBeans, blueDxBeans);
            } else {
                SsqFilterUtils.getInstance().filter(SsqFilter.this, params[0], filterIndexBeans, andValueBeans, acValueBeans, spanValueBeans, redJoBeans, redZhBeans, redDxBeans, redSqBeans, blueJoBeans, blueZhBeans, blueDxBeans);
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(ArrayList<List<Integer>> filtered) {

            if (filtered == null || filtered.size() == 0) {

                Toast.makeText(SsqFilter.this, "没有合格的选项注数", Toast.LENGTH_SHORT).show();
                isFiltering = false;
                loadingDialog.dismissLoading();
                return;
            }
            // Only results of 1 to 2000 tickets reach SaveToFile. An empty or larger result ends
            // the run with a toast.
            if (filtered.size() > 2000) {
                Toast.makeText(SsqFilter.this, "注数大于2000注,请重新赛选", Toast.LENGTH_SHORT).show();
                isFiltering = false;
                loadingDialog.dismissLoading();
                return;
            } else {
                SaveToFile saveToFile = new SaveToFile();
                saveToFile.executeOnExecutor(Executors.newCachedThreadPool(), filtered);
            }

        }
    }

    //写入文件
    class SaveToFile extends AsyncTask<ArrayList<List<Integer>>, Void, Boolean> {

        @Override
        protected Boolean doInBackground(ArrayList<List<Integer>>... params) {
            ArrayList<List<Integer>> result = params[0];
            // The file named filter sits at the root of external storage. FileWriter truncates it
            // when opened, so each run replaces the previous results.
            File f = new File(Environment.getExternalStorageDirectory(), "filter");
            BufferedWriter bw = null;
            try {
                bw = new BufferedWriter(new FileWriter(f));
                for (List<Integer> list : result) {

                    StringBuilder message = new StringBuilder();

                    for (int i = 0; i < list.size(); i++) {
                        int num = list.get(i);
                        // Numbers under 10 get a leading 0 and the values are joined with commas.
                        // [2,7,15,20,28,31,9] becomes 02,07,15,20,28,31,09, with one ticket per
                        // line.
                        message.append(num < 10 ? "0" : "").append(num);
                        if (i != list.size() - 1)
                            message.append(",");
                    }
                    bw.write(message.toString());
                    bw.newLine();
                }

                bw.flush();
                bw.close();
                return true;
            } catch (Exception e) {
                // A write error is printed, and onPostExecute shows it instead of the result screen.
                e.printStackTrace();
                try {
                    if (bw != null) bw.close();
                } catch (Exception ignored) {
                }
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            // The loading dialog and isFiltering are cleared before the branch, so a failed save
            // also allows a new run.
            loadingDialog.dismissLoading();
            isFiltering = false;
            // A failed write shows a toast and no result screen. Nor does the result screen open if
            // the activity closed while the tasks ran.
            if (!saved) {
                Toast.makeText(SsqFilter.this, "保存过滤结果失败", Toast.LENGTH_SHORT).show();
            } else if (!isFinishing()) {
                Intent intent = new Intent(SsqFilter.this, SsqFilterResult.class);
                // total is totalBets from the ball selection, not the number of tickets written.
                intent.putExtra("total", totalBets);
                intent.putExtra(LotStr.LOTTERY_ID, lotType);
                startActivity(intent);
            }
        }
    }

    class RedSelectItemClick implements OnGridItemClickListener {

        @Override
        public void onItemClick(int position, View view) {

            // The cell's tag mirrors the Ball state: 0 is unselected, 1 is normal and 2 is dan.
            // Each tap moves it from 0 to 1 to 2 and then back to 0.
            TextView textview = view.findViewById(R.id.Init_ball);

            Ball red = redBalls.get(position);

            if ((Integer) textview.getTag() == 0) {
                // The cap of 20 counts normal and dan reds together, because redSelectedCount
                // includes both.
                if (redSelectedCount < 20) {
                    textview.setBackgroundResource(R.mipmap.icon_ball_red);
                    textview.setTag(1);
                    red.setState(1);
                    textview.setTextColor(Color.WHITE);
                    redSelectedCount++;
                } else {
                    Toast.makeText(SsqFilter.this, "红球不能超过20个", Toast.LENGTH_SHORT).show();
                }
            }
            //普通球变为胆码
            else if ((Integer) textview.getTag() == 1) {
                // Making a normal ball dan leaves redSelectedCount unchanged and raises
                // danRedCount. With 8 picked and 1 dan, one more dan tap drops selectedRedCount
                // from 7 to 6. The dan cap is 5 for ssq and 4 otherwise.
                int max = lotType == 5 ? 5 : 4;
                if (danRedCount < max) {
                    textview.setBackgroundResource(R.mipmap.icon_ball_red);
                    textview.setTag(2);
                    red.setState(2);
                    textview.setText("胆");
                    danRedCount++;
                } else {
                    Toast.makeText(SsqFilter.this, "胆球不能超过" + max + "个", Toast.LENGTH_SHORT).show();
                }
            } else if ((Integer) textview.getTag() == 2) {
                textview.setBackgroundResource(R.mipmap.icon_ball_default);
                // Returning to unselected rebuilds the label from position + 1 in the two-digit
                // form initBalls used, which replaces the dan text.
                textview.setText((position + 1 >= 10 ? (position + 1 + "") : ("0" + (position + 1))));
                textview.setTag(0);
                red.setState(0);
                textview.setTextColor(Color.rgb(241, 210, 192));
                danRedCount--;
                redSelectedCount--;
            }
            if (redSelectedCount <= redBallCount) {
                // Normal reds are recomputed as the total minus the dan reds before the bet count;
                // for example, 10 picked with 3 dan gives 7.
                selectedRedCount = redSelectedCount - danRedCount;
                updateTotal();
            }
        }
    }

    class BlueSelectItemClick implements OnGridItemClickListener {
        @Override
        public void onItemClick(int position, View view) {
            TextView textview = view.findViewById(R.id.Init_ball);

            Ball blue = blueBalls.get(position);

            // A null tag counts as unselected. For ssq, a fifth blue is refused once 4 are
            // selected; the other lottery has no cap in this handler.
            if (textview.getTag() == null || (Integer) textview.getTag() == 0) {
                if (lotType == 5 && selectedBlueCount == 4) {
                    Toast.makeText(SsqFilter.this, "篮球不超过4个", Toast.LENGTH_SHORT).show();
                    return;
                }
                blue.setState(3);
                textview.setTag(3);
                textview.setTextColor(Color.WHITE);
                textview.setBackgroundResource(R.mipmap.icon_ball_blue);
                selectedBlueCount++;
            } else if ((Integer) textview.getTag() == 3) {
                textview.setTag(0);
                blue.setState(0);
                textview.setBackgroundResource(R.mipmap.icon_ball_default);
                textview.setTextColor(Color.rgb(203, 214, 244));
                selectedBlueCount--;
            }
            // Every tap that changes a blue ends in a new bet count. The refused fifth ssq blue
            // returns before reaching this line.
            updateTotal();
        }
    }

}
