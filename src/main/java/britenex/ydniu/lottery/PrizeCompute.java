/*
 * Counts how many tickets of a five-red, two-blue bet win each of six prize levels, and what they
 * pay, from counts picked in spinners. Listeners set in onCreate shrink the drawn-ball choices
 * whenever the bet or another drawn count changes. On the calculate click, onViewClicked turns
 * spinner positions into count fields, validates them and calls computeWinCounts, which leaves its
 * answer in the six prize-count fields. With more than two blues it calls that method several
 * times and weights each pass. showResult then reads the fields to print cost, winnings and profit
 * and to fill the per-level list.
 */
package britenex.ydniu.lottery;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.PrizeLotteryAdapter;
import britenex.ydniu.adapter.PrizeWinLotteryAdapter;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.ComputeLottery;
import britenex.ydniu.widget.LinearLayoutList;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

//大乐透奖金计算
public class PrizeCompute extends BaseActivity {


    /**
     * The bet counts are written only in onViewClicked and are read by showResult for the ticket
     * count. computeWinCounts takes redCount, blueCount and redDragCount as same-named parameters
     * that hide these fields, so it sees the values passed in, and for blueCount that can be less
     * than the field.
     */
    private int redCount;//投注红球数
    private int blueCount;//投注篮球数量
    private int redDragCount;//红拖数量
    /**
     * This is not a parameter of computeWinCounts, so that method always reads this field, even in
     * the passes where onViewClicked hands it a reduced blueCount.
     */
    private int blueDragCount;//蓝拖数量
    /**
     * These six counts are the output of computeWinCounts. When at most five drawn reds reach it,
     * which onViewClicked enforces first, every path through that method assigns all six, so
     * nothing from an earlier call carries into a later one. onViewClicked copies them to locals
     * before a second call overwrites them.
     */
    private int firstPrizeCount;//一等奖注数
    private int secondPrizeCount;//二等奖
    private int thirdPrizeCount;//三等奖
    private int fourthPrizeCount;//四等奖
    private int fifthPrizeCount;//五等奖
    private int sixthPrizeCount;//六等奖
    //红拖下拉列表控件
    @Bind(R.id.spinner_redBile1)
    Spinner spinnerRedBile1;
    //    红球个数下拉列表控件
    @Bind(R.id.spinner_red1)
    Spinner spinnerRed1;
    /**
     * A bet of more than two blues here, or any blue drag, makes onViewClicked split the
     * calculation into several passes.
     */
    @Bind(R.id.spinner_blue1)
    Spinner spinnerBlue1;
    /**
     * Its position is the drawn blue drag count. Its listener limits spinnerBlue2 so that drawn
     * blue plus drawn blue drag stays at two or fewer.
     */
    @Bind(R.id.spinner_bluebile2)
    Spinner spinnerBlueBile2;
    //返回箭头文字
    @Bind(R.id.top_back_text)
    TextView topBackText;
    /**
     * The position is the drawn red count. Its choices are rebuilt by both the spinnerRed1 and the
     * spinnerRedBile2 listeners, so it always reflects whichever of those changed last.
     */
    @Bind(R.id.spinner_red2)
    Spinner spinnerRed2;
    /**
     * Its choices are replaced by the spinnerBlueBile2 listener, so picking a drawn blue drag can
     * shrink the list here.
     */
    @Bind(R.id.spinner_blue2)
    Spinner spinnerBlue2;
    /**
     * Rebuilt with the choices 0 up to the bet drag count whenever spinnerRedBile1 changes. Its
     * own listener then caps spinnerRed2.
     */
    @Bind(R.id.spinner_redBile2)
    Spinner spinnerRedBile2;
    //显示花费、中奖和盈利的文字
    @Bind(R.id.text_win)
    TextView textWin;
    //玩法列表
    @Bind(R.id.win_rules_list)
    LinearLayoutList listRules;
    /**
     * Filled by showResult with a header row and then one row for each level that has at least one
     * winning ticket, in level order.
     */
    @Bind(R.id.win_prize_list)
    LinearLayoutList listPrize;
    //带投注详情的布局
    @Bind(R.id.win_details)
    LinearLayout layoutWinDetails;
    //设置投注是红球或者红拖
    @Bind(R.id.text_redBall1)
    TextView textRedBall1;
    /**
     * Shows the same caption as textRedBall1; the spinnerRedBile1 listener always switches the two
     * together.
     */
    @Bind(R.id.text_redBall2)
    TextView textRedBall2;
    /**
     * Its position is taken directly as the blue drag count. No listener is attached to it, so
     * changing it does not narrow any other spinner's choices.
     */
    @Bind(R.id.spinner_blueBile1)
    Spinner spinnerBlueBile1;
    /**
     * Amount paid per winning ticket at each level. showResult multiplies each one by the matching
     * prize count.
     */
    private int firstPrizeAmount = 5000000;
    private int secondPrizeAmount = 250000;
    private int thirdPrizeAmount = 8000;
    private int fourthPrizeAmount = 200;
    private int fifthPrizeAmount = 10;
    private int sixthPrizeAmount = 5;
    /**
     * Rows of the fixed rules table. loadRules adds to this list without clearing it.
     */
    private List<ComputeLottery> ruleList = new ArrayList<>();
    /**
     * Rows of the winnings table. showResult clears and refills it on every calculation.
     */
    private List<ComputeLottery> winList = new ArrayList<>();
    /**
     * The drawn counts all equal their spinner positions. By the time computeWinCounts runs,
     * onViewClicked has checked that winRedDragCount does not exceed redDragCount and that drawn
     * reds plus drawn drags total five or fewer.
     */
    private int winRedDragCount;
    private int winRedCount;
    private int winBlueCount;
    /**
     * computeWinCounts reads this as a field, not a parameter, to choose its path inside the
     * blue-drag branch.
     */
    private int winBlueDragCount;
    /**
     * Set from the launching intent's LOTTERY_ID extra, with 0 when that key is absent, and
     * overwritten with 5 on each calculate click.
     */
    private int playType;
    /**
     * These label texts are swapped onto textRedBall1 and textRedBall2 when a red drag count is chosen.
     */
    String redBallText = "红球";
    String redDragText = "红拖";

    /**
     * Inflates the layout and binds the views before touching any of them, so the bound fields are
     * non-null from here on. It then fills each spinner from an array resource, builds the rules
     * table, and wires the listeners that keep the drawn-ball choices consistent with the bet. The
     * winnings panel starts hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //初始化页面
        setContentView(R.layout.activity_prize_dlt);
        //把该类与layout中标签绑定
        ButterKnife.bind(this);
        //设置顶栏文字
        topBackText.setText("大乐透奖金计算");

        layoutWinDetails.setVisibility(View.GONE);
//        获取彩种类型

        loadLotteryType();
        //红球下拉选择列表
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(PrizeCompute.this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.readBallDlt));
        // ArrayAdapter uses the position as the item id, so every getSelectedItemId read in the
        // listeners and in onViewClicked is a spinner position. onViewClicked adds 1 to this
        // spinner's position to get the bet red count.
        spinnerRed1.setAdapter(adapter1);
        adapter1.setDropDownViewResource(R.layout.drop_down_item2);
        //开奖红球下拉选择框
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(PrizeCompute.this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.winRedBallDlt));
        spinnerRed2.setAdapter(adapter3);
        adapter3.setDropDownViewResource(R.layout.drop_down_item2);
//蓝球下拉选择框
        ArrayAdapter<String> adapter4 = new ArrayAdapter<>(PrizeCompute.this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.blueBallDlt));
        spinnerBlue1.setAdapter(adapter4);
        adapter4.setDropDownViewResource(R.layout.drop_down_item2);
        //开奖蓝球下拉选择框
        ArrayAdapter<String> adapter5 = new ArrayAdapter<>(PrizeCompute.this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.winBlueBallDlt));
        spinnerBlue2.setAdapter(adapter5);
        adapter5.setDropDownViewResource(R.layout.drop_down_item2);
//红拖选择框
        ArrayAdapter<String> adapter6 = new ArrayAdapter<>(PrizeCompute.this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.winRedBallBileDlt));
        spinnerRedBile1.setAdapter(adapter6);
        adapter6.setDropDownViewResource(R.layout.drop_down_item2);
//开奖红拖选择框
        ArrayAdapter<String> adapter7 = new ArrayAdapter<>(PrizeCompute.this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.winRedBallBileDlt));
        // Starts with the same full list as the bet drag spinner; the spinnerRedBile1 listener
        // later replaces it with 0 up to the chosen drag count.
        spinnerRedBile2.setAdapter(adapter7);
        adapter7.setDropDownViewResource(R.layout.drop_down_item2);

//        载入玩法规则框架
        loadRules();
        // The position equals the bet drag count. Any drag above zero relabels both red captions,
        // and the drawn-drag spinner is rebuilt with the choices 0 to position, so a drawn drag
        // can never be picked above the bet drag. For example, position 3 offers 0个 to 3个.
        spinnerRedBile1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override//当下拉框选择拖码时，改变红球标签文字
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                if (position > 0) {
                    textRedBall1.setText(redDragText);
                    textRedBall2.setText(redDragText);
                } else {
                    textRedBall1.setText(redBallText);
                    textRedBall2.setText(redBallText);
                }
//当拖码发生变化时，开奖红拖要跟着改变
                String[] strings = buildNumberOptions(position, 0);
                setSpinnerOptions(strings, spinnerRedBile2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Position p means p + 1 bet reds, so spinnerRed2 normally offers 0 to p + 1. If that plus
        // the current drawn drag would exceed 5, it offers 0 to 5 minus the drawn drag instead.
        // Example: p = 6 (7 reds) with a drawn drag of 2 gives 9 > 5, so the choices are 0个 to 3个.
        spinnerRed1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override //当投注红球个数改变时，开奖红球也要跟着改变
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] strings;
                if ((int) spinnerRedBile2.getSelectedItemId() + position + 1 <= 5 && position <= 5) {//开奖红球加开奖红拖最多5个

                    strings = buildNumberOptions(position + 1, 0);
                } else {
                    strings = buildNumberOptions(5 - (int) spinnerRedBile2.getSelectedItemId(), 0);
                }
                setSpinnerOptions(strings, spinnerRed2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Applies the same cap from the other side. When the drawn drag changes to position,
        // spinnerRed2 offers up to the bet red count, or 5 - position when the sum would pass 5.
        // Example: bet reds at position 2 (3 reds) and a drawn drag of 3 give 6 > 5, so the
        // choices are 0个 to 2个.
        spinnerRedBile2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override//当开奖红拖更改时，开奖红球改变，两者之和不能多于5
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] strings;
                if ((int) spinnerRed1.getSelectedItemId() + 1 + position <= 5) {
                    strings = buildNumberOptions((int) spinnerRed1.getSelectedItemId() + 1, 0);
                } else {
                    strings = buildNumberOptions(5 - position, 0);
                }

                setSpinnerOptions(strings, spinnerRed2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Keeps drawn blue plus drawn blue drag at two or fewer: a drawn blue drag at position 1
        // leaves spinnerBlue2 with 0个 to 1个, and position 0 leaves 0个 to 2个.
        spinnerBlueBile2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override//当开奖蓝拖个数改变时，开奖蓝球个数各自也要变化
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] strings;
                strings = buildNumberOptions(2 - position, 0);
                setSpinnerOptions(strings, spinnerBlue2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //加载彩种类型
    private void loadLotteryType() {
        // getExtras() is used directly, so this expects the launching intent to carry a bundle; a
        // bundle without LOTTERY_ID yields 0.
        playType = getIntent().getExtras().getInt(LotStr.LOTTERY_ID, 0);
    }

    //拼接字符串一维数组，数组长度为num+1
    private String[] buildNumberOptions(int num, int index) {
        // Returns num + 1 labels for the counts index through num + index. Every call in this
        // class passes index 0, so label i is i followed by 个, and the selected position equals
        // the count. Example: num 2 gives 0个, 1个, 2个.
        String[] array = new String[num + 1];
        for (int i = 0; i <= num; i++) {
            array[i] = i + index + "个";
        }
        return array;
    }

    //用一维数组给spinner设置属性
    private void setSpinnerOptions(String[] strings, Spinner spinner) {
        // Builds a fresh adapter with the same item layouts used in onCreate. Replacing a
        // spinner's adapter drops its earlier selection, so a dependent spinner goes back to its
        // first choice, 0个, every time its options are rebuilt.
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(PrizeCompute.this, R.layout.simple_spinner_item, strings);
        spinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.drop_down_item2);
    }

    //计算中奖组合方式
    private long computeWinCounts(int redDragCount, int redCount, int blueCount, int winRedDragCount, int winRedCount, int winBlueCount) {
        //判断投注是否有蓝拖
        if (blueDragCount > 0) {
            //判断是否有开奖蓝拖
            if (winBlueDragCount > 0) {
                // computeWinCounts reads blueDragCount and winBlueDragCount from the fields, and
                // the other six counts from its parameters. This branch runs only when both
                // blue-drag fields are above zero. Here a drawn blue drag and a drawn blue are
                // both hit, so h red hits pay at the level for h + 2: 3 reds fourth, 2 fifth, 1 or
                // 0 sixth.
                if (winBlueCount > 0) {//判断是否有蓝球
                    // Each level count is a sum of products, one for each red-hit count h: ways to
                    // pick h - winRedDragCount of the winRedCount hit reds, times ways to fill the
                    // remaining 5 - redDragCount - (h - winRedDragCount) slots from the redCount -
                    // winRedCount missed reds. Every ticket holds all redDragCount drag reds and
                    // picks 5 - redDragCount more from redCount, as the all-tickets term
                    // combinations(redCount, 5 - redDragCount) shows.
                    int k = winRedCount + winRedDragCount;//k值为开奖红球与开奖红拖个数之和

                    if (k == 3) {//根据k值计算各奖级注数
                        firstPrizeCount = 0;
                        secondPrizeCount = 0;
                        thirdPrizeCount = 0;
                        // Example: winRedCount 3, winRedDragCount 0, redCount 7, redDragCount 0
                        // gives C(3,3) * C(4,2) = 6 tickets that hold all three hit reds.
                        fourthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount));
                        //计算红球中奖个数为3成立的情况数
                        fifthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 1));
                        // With winRedCount 1 and winRedDragCount 2, the first argument 1 - 2 is
                        // -1, so this term is 0. A ticket always holds both hit drag reds and so
                        // cannot have just one hit.
                        sixthPrizeCount = (int) combinations(winRedCount, 1 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 2));
                        //计算红球中奖个数为1成立的情况数
                        sixthPrizeCount += (int) combinations(winRedCount, 0 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 3));
                        //计算红球中奖个数为0成立的情况数
                    } else if (k == 4) {
                        firstPrizeCount = 0;
                        secondPrizeCount = 0;
                        // With k = 4, the 4+2 term pays third, and the sixth level collects both
                        // the h = 1 and the h = 0 terms.
                        thirdPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount));
                        //计算红球中奖个数为4成立的情况数
                        fourthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 1));
                        //计算红球中奖个数为3成立的情况数
                        fifthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 2));
                        //计算红球中奖个数为2成立的情况数
                        sixthPrizeCount = (int) combinations(winRedCount, 1 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 3));
                        sixthPrizeCount += (int) combinations(winRedCount, 0 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 4));
                        //计算红球中奖个数为1和0成立的情况数
                    } else if (k == 5) {
                        // All five drawn reds are covered, but the single ticket that holds all
                        // five exists only if every bet drag red was hit. With redDragCount 2 and
                        // winRedDragCount 1, every ticket holds a missed drag red, so first is 0.
                        if ((redDragCount - winRedDragCount) > 0) {
                            firstPrizeCount = 0;//一等奖个数为0
                        } else {
                            firstPrizeCount = 1;//否则为1
                        }
                        // Both blues are hit here, so no ticket is 5+1; the caller counts the
                        // tickets with one blue hit in its own call.
                        secondPrizeCount = 0;
                        // For h hits, the second argument grows by one for each hit below five: a
                        // ticket fills 5 - h slots with missed reds, which here works out to 5 -
                        // winRedCount - redDragCount + (5 - h).
                        thirdPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));
                        fourthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 2));
                        fifthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 3));
                        sixthPrizeCount = (int) combinations(winRedCount, 1 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 4));
                        sixthPrizeCount += (int) combinations(winRedCount, 0 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 5));
                    } else {
                        firstPrizeCount = 0;
                        secondPrizeCount = 0;
                        thirdPrizeCount = 0;
                        fourthPrizeCount = 0;
                        fifthPrizeCount = 0;
                        // With both blues hit, a k of 0 or 1 still pays the sixth level (1+2, 0+2)
                        // on every ticket.
                        if ((winRedCount + winRedDragCount) == 2) {
                            // With k = 2, two hits plus both blues pay fifth, and one or zero hits
                            // pay sixth.
                            fifthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
                            sixthPrizeCount = (int) combinations(winRedCount, 1 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));

                            sixthPrizeCount += (int) combinations(winRedCount, 0 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 2));
                        } else {
                            // Example: redCount 6 and redDragCount 0 give C(6,5) = 6 tickets at
                            // this level.
                            sixthPrizeCount = (int) combinations(redCount, 5 - redDragCount);
                        }
                    }
                } else {//没有中奖蓝球，中奖判断
                    // A drawn blue drag is hit but no drawn blue, so h hits pay at the level for h
                    // + 1: 5 reds second, 4 fourth, 3 fifth, 2 sixth. The first level cannot occur
                    // on this path.
                    firstPrizeCount = 0;
                    if ((winRedCount + winRedDragCount) == 3) {
                        secondPrizeCount = 0;
                        thirdPrizeCount = 0;
                        fourthPrizeCount = 0;
                        fifthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount));

                        sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 1));
                    } else if ((winRedCount + winRedDragCount) == 4) {
                        secondPrizeCount = 0;
                        thirdPrizeCount = 0;
                        fourthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount));
                        fifthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 1));
                        sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 2));
//计算红球中奖2+蓝球中奖1成立得情况数
                    } else if ((winRedCount + winRedDragCount) == 5) {
                        // Same rule as for the first level above: the 5+1 ticket exists only when
                        // no bet drag red was missed.
                        if ((redDragCount - winRedDragCount) > 0) {
                            secondPrizeCount = 0;
                        } else {
                            secondPrizeCount = 1;
                        }

                        thirdPrizeCount = 0;
                        fourthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));
                        fifthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 2));
                        sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 3));
//计算红球中奖2+蓝球中奖1成立的情况数
                    } else {
                        firstPrizeCount = 0;
                        secondPrizeCount = 0;
                        thirdPrizeCount = 0;
                        fourthPrizeCount = 0;
                        fifthPrizeCount = 0;
                        // Only two red hits pay here. For k of 0 or 1, 2 - winRedDragCount is
                        // above winRedCount, or winRedCount is 0, so combinations returns 0 and
                        // nothing is won.
                        sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
                    }
                }
//计算开奖中有1个蓝球
            } else if (winBlueCount == 1) {
                // There is a blue drag in the bet but no drawn blue drag, so winBlueCount alone
                // sets the blue hits. With one hit, the levels again follow h + 1.
                if ((winRedCount + winRedDragCount) == 5) {
                    firstPrizeCount = 0;

                    if ((redDragCount - winRedDragCount) > 0) {
                        secondPrizeCount = 0;
                    } else {
                        secondPrizeCount = 1;
                    }
                    thirdPrizeCount = 0;
                    fourthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));
                    fifthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 2));
                    sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 3));
//计算红球中奖2+蓝球中奖1成立得情况数
                } else if ((winRedCount + winRedDragCount) == 4) {
                    firstPrizeCount = 0;
                    secondPrizeCount = 0;
                    thirdPrizeCount = 0;
                    fourthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
                    fifthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));
//计算红球中奖3+蓝球中奖1成立得情况数
                    sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 2));
//计算红球中奖2+蓝球中奖1成立得情况数
                } else if ((winRedCount + winRedDragCount) == 3) {
                    firstPrizeCount = 0;
                    secondPrizeCount = 0;
                    thirdPrizeCount = 0;
                    fourthPrizeCount = 0;
                    fifthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
//计算红球中奖3+蓝球中奖1成立得情况数
                    sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));
//计算红球中奖2+蓝球中奖1成立得情况数
                } else {
                    firstPrizeCount = 0;
                    secondPrizeCount = 0;
                    thirdPrizeCount = 0;
                    fourthPrizeCount = 0;
                    fifthPrizeCount = 0;
                    if ((winRedCount + winRedDragCount) == 2) {
                        sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
//计算红球中奖2+蓝球中奖1成立得情况数
                    } else {
                        sixthPrizeCount = 0;
                    }
                }
            } else if (winBlueCount == 2) {//开奖有2个蓝球
                if ((winRedCount + winRedDragCount) == 5) {
                    firstPrizeCount = 0;
                    secondPrizeCount = 0;
                    if ((redDragCount - winRedDragCount) > 0) {
                        thirdPrizeCount = 0;
                    } else {
                        thirdPrizeCount = 1;
                    }
                    fourthPrizeCount = 0;
                    fifthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));
                    sixthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 2));
                } else if ((winRedCount + winRedDragCount) == 4) {
                    firstPrizeCount = 0;
                    secondPrizeCount = 0;
                    thirdPrizeCount = 0;
                    fourthPrizeCount = 0;
                    fifthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
                    sixthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));
                } else if ((winRedCount + winRedDragCount) == 3) {
                    firstPrizeCount = 0;
                    secondPrizeCount = 0;
                    thirdPrizeCount = 0;
                    fourthPrizeCount = 0;
                    fifthPrizeCount = 0;
                    sixthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
                } else {
                    firstPrizeCount = 0;
                    secondPrizeCount = 0;
                    thirdPrizeCount = 0;
                    fourthPrizeCount = 0;
                    if ((winRedCount + winRedDragCount) == 2) {
                        fifthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), 3);
                        sixthPrizeCount = (int) combinations(winRedCount, 1 - winRedDragCount) * (int) combinations((redCount - winRedCount), 4);
                        sixthPrizeCount += (int) combinations(winRedCount, 0 - winRedDragCount) * (int) combinations((redCount - winRedCount), 5);
                    } else {
                        fifthPrizeCount = 0;
                        sixthPrizeCount = (int) combinations(winRedCount, 0 - winRedDragCount) * (int) combinations(redCount, 5 - redDragCount);
                    }
                }
            } else {//没有开奖蓝球中奖的时候
                // winBlueCount is neither 1 nor 2 here. The levels that need a blue hit are zeroed
                // first, and the red cases then fill 5+0 third, 4+0 fifth and 3+0 sixth.
                firstPrizeCount = 0;
                secondPrizeCount = 0;
                fourthPrizeCount = 0;
                if ((winRedDragCount + winRedCount) == 5) {
                    // With k = 5, the first factor is C(winRedCount, winRedCount) = 1, so the
                    // count is just the ways to fill the ticket's remaining slots from the missed
                    // reds.
                    thirdPrizeCount = (int) combinations(winRedCount, 5 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
                    fifthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));
                    sixthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 2));
                } else if ((winRedCount + winRedDragCount) == 4) {
                    thirdPrizeCount = 0;
                    fifthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
                    sixthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));
                } else if ((winRedCount + winRedDragCount) == 3) {
                    thirdPrizeCount = 0;
                    fifthPrizeCount = 0;
                    sixthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
                } else {
                    thirdPrizeCount = 0;
                    fifthPrizeCount = 0;
                    sixthPrizeCount = 0;
                }
            }
            //有1个蓝球的时候
        }else if (winBlueCount == 1) {
            // With no blue drag, a ticket pairs its red pick with two of the blueCount blues. With
            // one drawn blue, the winning pairs hold the hit blue plus one of the blueCount - 1
            // missed blues, hence the factor combinations(blueCount - winBlueCount, 1) on each
            // term. For example, 4 blues give a factor of 3.
            if ((winRedCount + winRedDragCount )== 3) {
                firstPrizeCount = 0;
                secondPrizeCount = 0;
                thirdPrizeCount = 0;
                fourthPrizeCount = 0;
                fifthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount)
                        * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount))
                        * (int) combinations((blueCount - winBlueCount), 1);
//计算红球中奖3+蓝球中奖1成立得情况数
                sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount)
                        * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 1))
                        * (int) combinations((blueCount - winBlueCount), 1);
//计算红球中奖2+蓝球中奖1成立得情况数
            } else if ((winRedCount + winRedDragCount) == 4) {
                firstPrizeCount = 0;
                secondPrizeCount = 0;
                thirdPrizeCount = 0;
                fourthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount)
                        * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount))
                        * (int) combinations((blueCount - winBlueCount), 1);
//计算红球中奖4+蓝球中奖1成立得情况数
                fifthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount)
                        * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 1))
                        * (int) combinations((blueCount - winBlueCount), 1);
//计算红球中奖3+蓝球中奖1成立得情况数
                sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount)
                        * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 2))
                        * (int) combinations((blueCount - winBlueCount), 1);
//计算红球中奖2+蓝球中奖1成立得情况数
            } else if ((winRedCount + winRedDragCount) == 5) {
                firstPrizeCount = 0;
                if ((redDragCount - winRedDragCount) > 0) {
                    secondPrizeCount = 0;
                } else {
                    // Only one red pick holds all five drawn reds, so the 5+1 count is just the
                    // blue factor, and only when every bet drag red was hit.
                    secondPrizeCount = (int) combinations((blueCount - winBlueCount), 1);
                }
                thirdPrizeCount = 0;
                fourthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1)) * (int) combinations((blueCount - winBlueCount), 1);
//计算红球中奖4+蓝球中奖1成立得情况数
                fifthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 2)) * (int) combinations((blueCount - winBlueCount), 1);
//计算红球中奖3+蓝球中奖1成立得情况数
                sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 3)) * (int) combinations((blueCount - winBlueCount), 1);
//计算红球中奖2+蓝球中奖1成立得情况数
            } else {
                firstPrizeCount = 0;
                secondPrizeCount = 0;
                thirdPrizeCount = 0;
                fourthPrizeCount = 0;
                fifthPrizeCount = 0;
                if ((winRedCount + winRedDragCount )== 2) {
                    sixthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - winRedCount - redDragCount)) * (int) combinations((blueCount - winBlueCount), 1);
//计算红球中奖2+蓝球中奖1成立得情况数
                } else {
                    sixthPrizeCount = 0;
                }
            }
            //蓝球中奖等于2时
        } else if (winBlueCount == 2) {
            // Two drawn blues: onViewClicked passes a blueCount of 2 for this pass, so only the
            // pair of hit blues is counted and no blue factor appears, and h hits pay at h + 2.
            // This test covers k = 3, 4 and 5; totals above five never arrive because
            // onViewClicked rejects them first.
            if ((winRedCount + winRedDragCount )>= 3) {
                if ((winRedCount + winRedDragCount) == 3) {
                    firstPrizeCount = 0;
                    secondPrizeCount = 0;
                    thirdPrizeCount = 0;
                    fourthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount));
                    fifthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 1));
                    sixthPrizeCount = (int) combinations(winRedCount, 1 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 2));
                    sixthPrizeCount += (int) combinations(winRedCount, 0 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 3));
                } else if ((winRedCount + winRedDragCount) == 4) {
                    firstPrizeCount = 0;
                    secondPrizeCount = 0;
                    thirdPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount));
                    fourthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 1));
                    fifthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 2));
                    sixthPrizeCount = (int) combinations(winRedCount, 1 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 3));
                    sixthPrizeCount += (int) combinations(winRedCount, 0 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 4));
                } else if ((winRedCount + winRedDragCount) == 5) {
                    // Same all-drag-hit rule as on the blue-drag path: a missed drag red rules out
                    // the 5+2 ticket.
                    if ((redDragCount - winRedDragCount) > 0) {
                        firstPrizeCount = 0;
                    } else {
                        firstPrizeCount = 1;
                    }
                    secondPrizeCount = 0;
                    thirdPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 1));
                    fourthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 2));
                    fifthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 3));
                    sixthPrizeCount = (int) combinations(winRedCount, 1 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),
                            (5 - redDragCount - winRedCount + 4));
//计算红球中奖1+蓝球中奖2成立得情况数
                    sixthPrizeCount += (int) combinations(winRedCount, 0 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount),(5 - redDragCount - winRedCount + 5));
                }
            } else {
                // With k = 2, two hits plus both blues pay fifth and one or zero hits pay sixth.
                // With k below 2, every ticket pays sixth.
                firstPrizeCount = 0;
                secondPrizeCount = 0;
                thirdPrizeCount = 0;
                fourthPrizeCount = 0;
                if ((winRedCount + winRedDragCount) == 2) {
                    fifthPrizeCount = (int) combinations(winRedCount, 2 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount));
                    sixthPrizeCount = (int) combinations(winRedCount, 1 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 1));
                    sixthPrizeCount += (int) combinations(winRedCount, 0 - winRedDragCount)
                            * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 2));
                } else {
                    fifthPrizeCount = 0;
                    // Example: redCount 7 and no drag give C(7,5) = 21 tickets, all at the sixth
                    // level.
                    sixthPrizeCount = (int) combinations(( redCount), (5 - redDragCount));
//计算蓝球中奖2成立得情况数
                }
            }
        } else {//没有1个蓝球的情况
            // No blue hit, which is how the split passes from onViewClicked arrive. 5+0 pays
            // third, 4+0 fifth and 3+0 sixth; the other levels are zeroed first.
            firstPrizeCount = 0;
            secondPrizeCount = 0;
            fourthPrizeCount = 0;
            if ((winRedCount + winRedDragCount) == 3) {
                thirdPrizeCount = 0;
                fifthPrizeCount = 0;
                sixthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount)
                        * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount));
//计算红球中奖3+蓝球中奖0成立得情况数
            } else if ((winRedCount + winRedDragCount) == 4) {
                thirdPrizeCount = 0;
                fifthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount));
//计算红球中奖4+蓝球中奖0成立得情况数
                sixthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - redDragCount - winRedCount + 1));
//计算红球中奖3+蓝球中奖0成立得情况数
            } else if ((winRedCount + winRedDragCount) == 5) {
                // The single 5+0 ticket exists only when every bet drag red was hit.
                if ((redDragCount - winRedDragCount) > 0) {
                    thirdPrizeCount = 0;
                } else {
                    thirdPrizeCount = 1;
                }
                fifthPrizeCount = (int) combinations(winRedCount, 4 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 1));
//计算红球中奖4+蓝球中奖0成立得情况数
                sixthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount + 2));
//计算红球中奖3+蓝球中奖0成立得情况数
            } else {
                firstPrizeCount = 0;
                secondPrizeCount = 0;
                thirdPrizeCount = 0;
                fourthPrizeCount = 0;
                fifthPrizeCount = 0;
                if ((winRedCount + winRedDragCount) == 3) {
                    sixthPrizeCount = (int) combinations(winRedCount, 3 - winRedDragCount) * (int) combinations((redCount - winRedCount), (5 - winRedCount - redDragCount));
//计算红球中奖3+蓝球中奖0成立得情况数
                } else {
                    sixthPrizeCount = 0;
                }
            }
        }
        // Callers ignore this value and read the six prize-count fields after the call instead.
        return 0;
    }

    //当点击了某个控件，就会调用本方法
    @OnClick({R.id.top_ll_back, R.id.lottery_prize})
    public void onViewClicked(View view) {
        // The calculate case reads every spinner position, tests the inputs in a fixed order and
        // stops at the first failure with a toast. Only input that passes all the tests reaches
        // computeWinCounts and showResult, so a rejected input leaves the previous result on
        // screen.
        switch (view.getId()) {
            case R.id.top_ll_back:
                //当点击返回时关闭页面
                finish();
                break;
            case R.id.lottery_prize:
                //马上计算按钮被点击
                playType = 5;
                redDragCount = (int) spinnerRedBile1.getSelectedItemId();//拖码跟菜单位置值相同
                redCount = (int) spinnerRed1.getSelectedItemId() + 1;//红球跟菜单位置相差1
                blueCount = (int) spinnerBlue1.getSelectedItemId() + 1;//蓝球跟菜单位置相差1
                winRedDragCount = (int) spinnerRedBile2.getSelectedItemId();//开奖红拖跟菜单位置相同
                winRedCount = (int) spinnerRed2.getSelectedItemId();//开奖红求跟菜单位置相同
                winBlueCount = (int) spinnerBlue2.getSelectedItemId();//开奖蓝球跟菜单位置相同
                blueDragCount = (int) spinnerBlueBile1.getSelectedItemId();//蓝拖跟菜单位置相同
                // The drawn blue drag count equals the spinner position, like the other drawn
                // counts.
                winBlueDragCount = (int)spinnerBlueBile2.getSelectedItemId();
//条件判断，符合规则才进入计算
                //条件判断，红球加拖球的数量至少5个
                if ((redCount + redDragCount) < 5) {
                    // Example: 4 reds and no drag give 4 < 5, so only this toast appears and
                    // nothing is computed.
                    ToastUtils.show(this, "至少5个红球");
//条件判断，蓝球加蓝拖的数量至少2个，否则一注也没有
                } else if ((blueCount + blueDragCount) < 2) {
                    ToastUtils.show(this, "至少2个蓝球");
                }//条件判断，红球加拖球的数量最多35个
                else if ((redCount + redDragCount) > 35) {
                    ToastUtils.show(this, "不能大于35");
//条件判断，开奖最多5个红球，一等奖需要中5个红球
                } else if ((winRedDragCount + winRedCount) > 5) {
                    ToastUtils.show(this, "最多中奖5个红球");
//条件判断，中奖红拖不能大于投注红拖
                } else if (winRedDragCount > redDragCount) {
                    ToastUtils.show(this, "命中的球不能大于购买的球");
                } else if ((winRedCount + winRedDragCount) > (redCount + redDragCount)) {
                    ToastUtils.show(this, "命中的球不能大于购买的球");
//投注蓝球加蓝拖多于2个时，按开奖蓝球个数拆分计算
                } else if((blueCount+blueDragCount)>2) {
                    if (winBlueCount == 1) {
                        int n;
                        if (blueDragCount > 0) {
                            // With a blue drag, the second pass is weighted by blueCount - 1.
                            n = (int) combinations((blueCount - 1), 1);
                        } else {
                            // With no blue drag, the first pass, using the full blueCount and one
                            // hit, already multiplies by the blueCount - 1 pairs that hold the hit
                            // blue. The second pass scores pairs with no hit and is weighted by
                            // C(blueCount - 1, 2). Example: 4 blues give 3 + 3 = 6 = C(4,2) pairs.
                            n = (int) combinations((blueCount - 1), 2);
                        }
                        //计算一个蓝球是中奖情况情况，包括开奖为1个蓝球，和有1个开奖蓝拖
                        computeWinCounts(redDragCount, redCount, blueCount, winRedDragCount, winRedCount, winBlueCount);
                        // The first pass's counts are saved because the second pass overwrites all
                        // six fields.
                        int fp = firstPrizeCount;
                        int sp = secondPrizeCount;
                        int tp = thirdPrizeCount;
                        int fop = fourthPrizeCount;
                        int fip = fifthPrizeCount;
                        int sxp = sixthPrizeCount;
                        computeWinCounts(redDragCount, redCount, blueCount - 1, winRedDragCount, winRedCount, winBlueCount - 1);
                        // Merge step: each second-pass count is multiplied by n and the saved
                        // first-pass count is added.
                        firstPrizeCount = firstPrizeCount * n + fp;
                        secondPrizeCount = secondPrizeCount * n + sp;
                        thirdPrizeCount = thirdPrizeCount * n + tp;
                        fourthPrizeCount = fourthPrizeCount * n + fop;
                        fifthPrizeCount = fifthPrizeCount * n + fip;
                        sixthPrizeCount = sixthPrizeCount * n + sxp;
                    } else if (winBlueCount == 2) {
                        if (blueDragCount > 0) {
                            // With a blue drag and two drawn blues, the first pass uses a
                            // blueCount of 2 with one drawn blue and is doubled. The second pass
                            // uses blueCount - 2 with no drawn blue and is weighted by m =
                            // blueCount - 2.
                            computeWinCounts(redDragCount, redCount, 2, winRedDragCount, winRedCount, winBlueCount - 1);
                            int fp = firstPrizeCount * 2;
                            int sp = secondPrizeCount * 2;
                            int tp = thirdPrizeCount * 2;
                            int fop = fourthPrizeCount * 2;
                            int fip = fifthPrizeCount * 2;
                            int sxp = sixthPrizeCount * 2;
                            computeWinCounts(redDragCount, redCount, blueCount - 2, winRedDragCount, winRedCount, 0);
                            int m = (int) combinations((blueCount - 2), 1);
                            firstPrizeCount = firstPrizeCount * m + fp;
                            secondPrizeCount = secondPrizeCount * m + sp;
                            thirdPrizeCount = thirdPrizeCount * m + tp;
                            fourthPrizeCount = fourthPrizeCount * m + fop;
                            fifthPrizeCount = fifthPrizeCount * m + fip;
                            sixthPrizeCount = sixthPrizeCount * m + sxp;
                        } else {
                            //计算2个蓝球，中奖情况
                            computeWinCounts(redDragCount, redCount, 2, winRedDragCount, winRedCount, winBlueCount);
                            // The pair made of both hit blues is a single pair, so its counts are
                            // kept as they are.
                            int fp = firstPrizeCount;
                            int sp = secondPrizeCount;
                            int tp = thirdPrizeCount;
                            int fop = fourthPrizeCount;
                            int fip = fifthPrizeCount;
                            int sxp = sixthPrizeCount;
                            // Pairs with one hit blue: passing blueCount - 1 with one hit lets
                            // that branch multiply by the blueCount - 2 missed blues, and the
                            // factor 2 below chooses which hit blue is in the pair.
                            computeWinCounts(redDragCount, redCount, blueCount - 1, winRedDragCount, winRedCount, 1);
                            fp+=firstPrizeCount*2;

                            sp+=secondPrizeCount*2;
                            tp+=thirdPrizeCount*2;
                            fop+=fourthPrizeCount*2;
                            fip+=fifthPrizeCount*2;
                            sxp+=sixthPrizeCount*2;
                            computeWinCounts(redDragCount, redCount, blueCount - 2, winRedDragCount, winRedCount, 0);
                            // Pairs with no hit blue number C(blueCount - 2, 2). Example: 5 blues
                            // give 1 + 2*3 + 3 = 10 = C(5,2) pairs.
                            int n = (int) combinations((blueCount - 2), 2);
                            firstPrizeCount = firstPrizeCount * n + fp;
                            secondPrizeCount = secondPrizeCount * n + sp;
                            thirdPrizeCount = thirdPrizeCount * n + tp;
                            fourthPrizeCount = fourthPrizeCount * n + fop;
                            fifthPrizeCount = fifthPrizeCount * n + fip;
                            sixthPrizeCount = sixthPrizeCount * n + sxp;
                        }

                    } else {
                        computeWinCounts(redDragCount, redCount, blueCount, winRedDragCount, winRedCount, winBlueCount);
                        int fp = firstPrizeCount;
                        int sp = secondPrizeCount;
                        int tp = thirdPrizeCount;
                        int fop = fourthPrizeCount;
                        int fip = fifthPrizeCount;
                        int sxp = sixthPrizeCount;
                        if (blueDragCount == 0) {
                            // With no blue drag and no drawn blue, every blue pair misses, so each
                            // red outcome counts once per pair. For example, 3 blues multiply all
                            // six counts by C(3,2) = 3.
                            int n = (int) combinations(blueCount, 2);
                            firstPrizeCount *= n;
                            secondPrizeCount *= n;
                            thirdPrizeCount *= n;
                            fourthPrizeCount *= n;
                            fifthPrizeCount *= n;
                            sixthPrizeCount *= n;
                        } else {
                            // With a blue drag, the second pass's counts are weighted by n =
                            // blueCount - 1 and added to the saved first pass.
                            int n = (int) combinations((blueCount - 1), 1);
                             computeWinCounts(redDragCount,redCount,blueCount-1,winRedDragCount,winRedCount,winBlueCount-1);
                            firstPrizeCount = firstPrizeCount * n + fp;
                            secondPrizeCount = secondPrizeCount * n + sp;
                            thirdPrizeCount = thirdPrizeCount * n + tp;
                            fourthPrizeCount = fourthPrizeCount * n + fop;
                            fifthPrizeCount = fifthPrizeCount * n + fip;
                            sixthPrizeCount = sixthPrizeCount * n + sxp;
                        }
                    }
                    // Reached after any of the multi-blue cases has left the merged totals in the
                    // fields.
                    showResult();
                    //投注蓝球加蓝拖不多于2个的时候
                }else{
                    // Two blues in total, so every red pick is exactly one ticket and a single
                    // pass gives the final counts.
                    computeWinCounts(redDragCount, redCount, blueCount, winRedDragCount, winRedCount, winBlueCount);
                    showResult();
                }
        }
    }
    //显示计算结果
    private void showResult() {
        // Clearing first makes each calculation replace the winnings table rather than extend it.
        winList.clear();
        // The ticket count uses the bet fields as set on the click, not the reduced values passed
        // to computeWinCounts. The cost is 2 per ticket.
        long ticketNumber = X5Ticket.getTicketCount( redCount,  blueCount,  redDragCount,  blueDragCount);
        long input = ticketNumber * 2;
        String costText = "花费" + input + " ";
// ComputeLottery对象包括四个参数，level,condition, explain,prize,都是string类型
        // 中奖总金额
        long countWining = firstPrizeCount * firstPrizeAmount + secondPrizeCount * secondPrizeAmount+thirdPrizeCount*thirdPrizeAmount;
        // Example: 1 first, 10 third and 10 fourth give 5000000 + 80000 + 2000 = 5082000. If the
        // ticket count is 21, the cost is 42 and the profit shown is 5081958.
        countWining = countWining + fourthPrizeCount * fourthPrizeAmount + fifthPrizeCount * fifthPrizeAmount+sixthPrizeCount*sixthPrizeAmount;
//判断中奖金额
        if (countWining > 0) {
            // The details panel and its header row appear only for a positive total. With no win
            // the panel is hidden, but textWin still shows the cost and a negative profit.
            layoutWinDetails.setVisibility(View.VISIBLE);
            ComputeLottery computeLotteryWinHead = new ComputeLottery();
            computeLotteryWinHead.setCondition("奖级");
            computeLotteryWinHead.setExplain("命中注数");
            computeLotteryWinHead.setPrize("命中金额");
            winList.add(computeLotteryWinHead);
        } else {
            layoutWinDetails.setVisibility(View.GONE);
        }
//显示中奖文字，包括中奖总额，盈利多少
        String msg = costText + "中奖 " + countWining + "  盈利" + (countWining - input) + " \n";
//判断中奖一等奖注数
        if (firstPrizeCount > 0) {
            // A level adds a row only when its count is positive, so zero-count levels never show.
            // Its amount is the count times that level's amount field.
            ComputeLottery win = new ComputeLottery();
            win.setCondition("一等奖");
            win.setExplain(firstPrizeCount + "注");
            win.setPrize((firstPrizeCount * firstPrizeAmount) + "元");
            winList.add(win);
        }
//判断中奖二等奖注数
        if (secondPrizeCount > 0) {
            ComputeLottery win = new ComputeLottery();
            win.setCondition("二等奖");
            win.setExplain(secondPrizeCount + "注");
            win.setPrize((secondPrizeCount * secondPrizeAmount) + "元");
            winList.add(win);
        }
        if(thirdPrizeCount>0){
            ComputeLottery win=new ComputeLottery();
            win.setCondition("三等奖");
            win.setExplain(thirdPrizeCount+"注");
            win.setPrize((thirdPrizeCount*thirdPrizeAmount)+"元");
            winList.add(win);
        }
        if(fourthPrizeCount>0){
            ComputeLottery win=new ComputeLottery();
            win.setCondition("四等奖");
            win.setExplain(fourthPrizeCount+"注");
            win.setPrize((fourthPrizeCount*fourthPrizeAmount)+"元");
            winList.add(win);
        }
        if(fifthPrizeCount>0){
            ComputeLottery win=new ComputeLottery();
            win.setCondition("五等奖");
            win.setExplain(fifthPrizeCount+"注");
            win.setPrize((fifthPrizeCount*fifthPrizeAmount)+"元");
            winList.add(win);
        }
        if(sixthPrizeCount>0){
            ComputeLottery win=new ComputeLottery();
            win.setCondition("六等奖");
            win.setExplain(sixthPrizeCount+"注");
            win.setPrize((sixthPrizeCount*sixthPrizeAmount)+"元");
            winList.add(win);
        }

        textWin.setText(msg);
        // A new adapter is built on each calculation so that listPrize shows the refilled winList.
        PrizeWinLotteryAdapter prizeWinLotteryAdapter = new PrizeWinLotteryAdapter(PrizeCompute.this, winList);
        listPrize.setAdapter(prizeWinLotteryAdapter);
    }

    //加载玩法规则框架，
    private void loadRules() {
        // Builds a header row plus one row per level and binds them to listRules. It is called
        // from onCreate only; since ruleList is never cleared, a second call would append another
        // full set.
        ComputeLottery computeLotteryHead = new ComputeLottery();
        computeLotteryHead.setLevel("奖级");
        computeLotteryHead.setCondition("中奖条件");
        computeLotteryHead.setExplain("中奖说明");
        computeLotteryHead.setPrize("奖金");
        ruleList.add(computeLotteryHead);
        ComputeLottery computeLottery1 = new ComputeLottery();
        computeLottery1.setLevel("一等奖");
        computeLottery1.setCondition("5+2");
        computeLottery1.setExplain("中5红+2蓝");
        // These prize strings are separate literals from the amount fields that showResult uses,
        // so a change to one is not reflected in the other.
        computeLottery1.setPrize("5000000");
        ruleList.add(computeLottery1);
        ComputeLottery computeLottery2 = new ComputeLottery();
        computeLottery2.setLevel("二等奖");
        computeLottery2.setCondition("5+1");
        computeLottery2.setExplain("中5红+1蓝");
        computeLottery2.setPrize("250000");
        ruleList.add(computeLottery2);
        ComputeLottery computeLottery3 = new ComputeLottery();
        computeLottery3.setLevel("三等奖");
        // Conditions read as red hits + blue hits. A level reached by several patterns lists each
        // one on its own line, just as computeWinCounts puts, for example, both 5+0 and 4+2 into
        // thirdPrizeCount.
        computeLottery3.setCondition("5+0\n4+2");
        computeLottery3.setExplain("中5红+0蓝\n中4红加2蓝");
        computeLottery3.setPrize("8000");
        ruleList.add(computeLottery3);
        ComputeLottery computeLottery4 = new ComputeLottery();
        computeLottery4.setLevel("四等奖");
        computeLottery4.setCondition("4+1\n3+2");
        computeLottery4.setExplain("中4红+1蓝\n中3红+2蓝");
        computeLottery4.setPrize("200");
        ruleList.add(computeLottery4);
        ComputeLottery computeLottery5 = new ComputeLottery();
        computeLottery5.setLevel("五等奖");
        computeLottery5.setCondition("4+0\n3+1\n2+2");
        computeLottery5.setExplain("中4红+0蓝\n中3红+1蓝\n中2红+2蓝");
        computeLottery5.setPrize("10");
        ruleList.add(computeLottery5);
        ComputeLottery computeLottery6 = new ComputeLottery();
        computeLottery6.setLevel("六等奖");
        computeLottery6.setCondition("3+0\n2+1\n1+2\n0+2\n");
        computeLottery6.setExplain("中3红+0蓝\n中2红+1蓝\n中1红+2蓝\n中2蓝");
        computeLottery6.setPrize("5");
        ruleList.add(computeLottery6);
        PrizeLotteryAdapter prizeLotteryAdapter = new PrizeLotteryAdapter(PrizeCompute.this, ruleList);
        listRules.setAdapter(prizeLotteryAdapter);
    }

    //从i个中取n个的组合数，参数不合法时为0
    public static long combinations(int i, int n) {
        // Returns 1 for n == 0 before any other test, even when i is 0 or negative. It returns 0
        // when n is negative or above i, or when i is 0 and n is positive, and only in-range pairs
        // reach X5Ticket.combination. computeWinCounts relies on this: terms that cannot occur
        // become 0, and combinations(0, 0) = 1 keeps a product alive when no reds were missed.
        long combination = 0;
        if (n == 0) {
            combination = 1;
        } else if (i > 0 && n >= 0 && i >= n) {
            combination = X5Ticket.combination(i, n);
        }
        return combination;
    }
}
