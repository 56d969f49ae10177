/*
 * Estimates cost, prize and profit for a three-digit lottery bet under three play types, labelled
 * 直选, 组三 and 组六 and chosen by playType 0, 1 and 2. onCreate binds the views, fills the bet and hit
 * spinners from string arrays, shows the layout for the current playType and builds the static
 * rules table. Tapping a title sets playType and switches layouts. Tapping the compute view copies
 * spinner positions into the bet and hit fields, then calls showResult, which counts bets through
 * X5Ticket, prices them at 2 each, gets the fixed prize from computePrize, and fills the result
 * text and prize table.
 */
package britenex.ydniu.lottery;

import android.os.Bundle;
import android.view.View;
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
import britenex.ydniu.entity.ComputeLottery;
import britenex.ydniu.widget.LinearLayoutList;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class PrizeCompute3D extends BaseActivity {

    /**
     * These are hit counts per position, taken straight from spinner positions, so 0 means nothing
     * hit. The compute click sets them before showResult passes them to computePrize.
     */
    private int winDigit1;

    private int winDigit2;

    private int winDigit3;

    /**
     * These are the numbers picked per position, stored as spinner position plus one, so position
     * 0 means one number. They are the inputs to the X5Ticket bet counters.
     */
    private int betDigit1;

    private int betDigit2;

    private int betDigit3;

    /**
     * Each play type has a fixed prize per win. The same figures are typed as text in initRules,
     * so a change here must be repeated there.
     */
    private int directPrize = 1040;

    private int group3Prize = 346;

    private int group6Prize = 173;

    /**
     * showPlayTypeLayout treats any value other than 0 or 1 as 组六, but computePrize and showResult
     * only act on exactly 2.
     */
    private int playType = 0;

    @Bind(R.id.win_details)
    LinearLayout layoutWinDetails;
    /**
     * ruleList is filled once by initRules. prizeList is rebuilt by every showResult.
     */
    private List<ComputeLottery> ruleList = new ArrayList<ComputeLottery>();
    private List<ComputeLottery> prizeList = new ArrayList<ComputeLottery>();
    @Bind(R.id.text_title_zu6)
    TextView textTitleZu6;
    @Bind(R.id.text_title_zu3)
    TextView textTitleZu3;
    @Bind(R.id.text_title_zhi)
    TextView textTitleZhi;


    @Bind(R.id.spinner_red1)
    Spinner spinnerRed1;
    @Bind(R.id.spinner_blue1)
    Spinner spinnerBlue1;
    @Bind(R.id.spinner_redBile1)
    Spinner spinnerRedBile1;

    @Bind(R.id.spinner_red2)
    Spinner spinnerRed2;
    @Bind(R.id.spinner_blue2)
    Spinner spinnerBlue2;
    @Bind(R.id.spinner_redBile2)
    Spinner spinnerRedBile2;

    @Bind(R.id.spinner_zu11)
    Spinner spinnerZu11;
    @Bind(R.id.spinner_zu1)
    Spinner spinnerZu1;
    @Bind(R.id.spinner_zu1_win)
    Spinner spinnerZu1Win;
    @Bind(R.id.spinner_zu11_win)
    Spinner spinnerZu11Win;
    @Bind(R.id.spinner_zu6)
    Spinner spinnerZu6;
    @Bind(R.id.spinner_zu6_win)
    Spinner spinnerZu6Win;
    @Bind(R.id.text_redBall1)
    TextView textRedBall1;
    @Bind(R.id.text_redBall2)
    TextView textRedBall2;
    @Bind(R.id.win_rules_list)
    LinearLayoutList listRules;
    @Bind(R.id.text_win)
    TextView textWin;
    @Bind(R.id.win_prize_list)
    LinearLayoutList listPrize;
    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.layout_zu)
    LinearLayout layoutZu3;
    @Bind(R.id.layout_zu6)
    LinearLayout layoutZu6;
    @Bind(R.id.position_3d_zhi)
    LinearLayout layout_zhi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding finds the views in it.
        // The win detail block then stays hidden until a result carries a prize.
        setContentView(R.layout.activity_prize_compute_3d);
        ButterKnife.bind(this);
        topBackText.setText("3D奖金计算");
        layoutWinDetails.setVisibility(View.GONE);
        // Bet spinners use this adapter and hit-count spinners use adapter1 (group six adapter2). The click handler
        // adds 1 to positions from the first and 0 to the second, so swapping an adapter shifts
        // every count by one.
        String[] stringArr = getResources().getStringArray(R.array.win3D);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, stringArr);
        adapter.setDropDownViewResource(R.layout.drop_down_item2);
        String[] winBlueStri = getResources().getStringArray(R.array.winBlueBall);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.simple_spinner_item, winBlueStri);
        adapter1.setDropDownViewResource(R.layout.drop_down_item2);

        spinnerZu1Win.setAdapter(adapter1);
        spinnerZu1.setAdapter(adapter);

        spinnerZu11Win.setAdapter(adapter1);
        spinnerZu11.setAdapter(adapter);

        String[] winZu6Stri = getResources().getStringArray(R.array.win3DZu6);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.simple_spinner_item, winZu6Stri);
        adapter2.setDropDownViewResource(R.layout.drop_down_item2);
        spinnerZu6Win.setAdapter(adapter2);
        spinnerZu6.setAdapter(adapter);

        spinnerBlue1.setAdapter(adapter);
        spinnerBlue2.setAdapter(adapter1);

        spinnerRed1.setAdapter(adapter);
        spinnerRed2.setAdapter(adapter1);

        spinnerRedBile1.setAdapter(adapter);
        spinnerRedBile2.setAdapter(adapter1);
        // Shows the layout for the initial playType 0 before any title has been tapped.
        showPlayTypeLayout();
        initRules();
    }


    /**
     * Hides all three layouts and clears every title selection first, then turns on one pair, so
     * exactly one layout and one title are shown as active for any playType.
     */
    private void showPlayTypeLayout() {
        layout_zhi.setVisibility(View.GONE);
        layoutZu3.setVisibility(View.GONE);
        layoutZu6.setVisibility(View.GONE);
        textTitleZu6.setSelected(false);
        textTitleZu3.setSelected(false);
        textTitleZhi.setSelected(false);
        if (playType == 0) {
            layout_zhi.setVisibility(View.VISIBLE);
            textTitleZhi.setSelected(true);
        } else if (playType == 1) {
            layoutZu3.setVisibility(View.VISIBLE);
            textTitleZu3.setSelected(true);
        } else {
            layoutZu6.setVisibility(View.VISIBLE);
            textTitleZu6.setSelected(true);
        }


    }

    /**
     * 返回中奖金额
     * @param aDigit 位置1
     * @param bDigit 位置2
     * @param cDigit 位置3
     * @return 中奖金额，未中奖为0
     */
    private long computePrize(int aDigit, int bDigit, int cDigit) {
        // Returns one fixed prize, not scaled by the number of bets. 直选 needs all three hit counts
        // above 0. 组三 needs the first two, and the caller pins the third to 1. 组六 needs exactly 3
        // in the first count: with playType 2, aDigit 3 gives 173 and aDigit 2 gives 0.
        long prize = 0;
        if (playType == 0 && aDigit > 0 && bDigit > 0 && cDigit > 0) {
            //直选
            prize = directPrize;
        } else if (playType == 1 && aDigit > 0 && bDigit > 0) {
            //组三
            prize = group3Prize;
        } else if (playType == 2 && aDigit == 3) {
            prize=group6Prize;
        }
        return prize;
    }


    @OnClick({R.id.top_ll_back, R.id.lottery_prize, R.id.text_title_zhi, R.id.text_title_zu3, R.id.text_title_zu6})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.top_ll_back:
                finish();
                break;
            case R.id.lottery_prize:
                if (playType == 0) {
                    // ArrayAdapter uses the position as the item id. Position 2 in a bet spinner
                    // therefore means 3 numbers, while position 2 in a hit spinner means 2 hits.
                    // Each position reads its bet count from a spinner ending in 1 and its hit
                    // count from the matching spinner ending in 2.
                    betDigit1 = (int) spinnerRedBile1.getSelectedItemId() + 1;
                    betDigit2 = (int) (spinnerRed1.getSelectedItemId()) + 1;
                    winDigit2 = (int) spinnerRed2.getSelectedItemId();
                    winDigit3 = (int) spinnerBlue2.getSelectedItemId();
                    betDigit3 = (int) spinnerBlue1.getSelectedItemId() + 1;
                    winDigit1 = (int) spinnerRedBile2.getSelectedItemId();
                } else if (playType == 1) {
                    betDigit1 = (int) (spinnerZu1.getSelectedItemId()) + 1;
                    betDigit2 = (int) (spinnerZu11.getSelectedItemId()) + 1;
                    // The first hit count comes from spinnerZu11Win and the second from
                    // spinnerZu1Win. computePrize only needs both above 0, so their order does not
                    // change the result. The third position is fixed at 1 so it neither changes
                    // the bet count nor blocks the prize.
                    winDigit1 = (int) spinnerZu11Win.getSelectedItemId();
                    winDigit2 = (int) spinnerZu1Win.getSelectedItemId();
                    betDigit3 = 1;
                    winDigit3 = 1;
                } else {
                    betDigit1 = (int) (spinnerZu6.getSelectedItemId()) + 1;//投码个数
                    // 组六 uses only the first count. The other fields are pinned to 1 so they hold
                    // no leftovers from another play type.
                    betDigit2 = 1;
                    betDigit3 = 1;
                    winDigit1 = (int) spinnerZu6Win.getSelectedItemId();//中奖号码个数
                    winDigit2 = 1;
                    winDigit3 = 1;
                    // A 组六 bet needs at least three numbers. Positions 0 and 1 give 1 or 2, show
                    // the toast and break out of the switch, so showResult is skipped and the
                    // previous result stays on screen.
                    if (betDigit1 < 3) {
                        ToastUtils.show(this, "至少选择3个红球");
                        break;
                    }
                }
                showResult();
                break;
            case R.id.text_title_zhi:
                // Switching play type only swaps the visible layout. The previous result text and
                // prize rows stay until the compute view is tapped again.
                playType = 0;
                showPlayTypeLayout();
                break;
            case R.id.text_title_zu3:
                playType = 1;
                showPlayTypeLayout();
                break;
            case R.id.text_title_zu6:
                playType = 2;
                showPlayTypeLayout();
                break;
        }
    }

    /**
     * 显示预测奖金结果
     */
    private void showResult() {
        // The list is reused across calls, so clearing it here keeps rows from earlier results
        // from piling up.
        prizeList.clear();
        long betAmount = 0;
        if (playType == 0) {
            // Types 0 and 1 count bets from the three per-position counts. Type 2 counts them from
            // the size of the 组六 pick alone.
            betAmount = X5Ticket.countBets(betDigit1, betDigit2, betDigit3);
        } else if (playType == 1) {
            betAmount = X5Ticket.countBets(betDigit1, betDigit2, betDigit3);
        } else if (playType == 2) {
            betAmount = X5Ticket.countGroupSixBets(betDigit1);
        }
        // Each bet costs 2, so both cost and profit use betAmount * 2. For example, 10 bets with a
        // 直选 hit show cost 20, prize 1040 and profit 1020, and a miss shows profit -20.
        String consume = "花费" + (betAmount * 2) + " ";
        long zhongJiang = computePrize(winDigit1, winDigit2, winDigit3);

        // The header row is added only on a win, so after a miss prizeList stays empty and the
        // detail block is hidden.
        if (zhongJiang > 0) {
            layoutWinDetails.setVisibility(View.VISIBLE);
            ComputeLottery computeLottery = new ComputeLottery();
            computeLottery.setCondition("玩法");
            computeLottery.setExplain("命中注数");
            computeLottery.setPrize("命中金额");
            prizeList.add(computeLottery);
        } else {
            layoutWinDetails.setVisibility(View.GONE);
        }
        String text = consume + "中奖 " + zhongJiang + "  盈利" + (zhongJiang - betAmount * 2) + " \n";
        // Each row shows the one winning bet and its fixed prize.
        if (zhongJiang > 0 && playType == 0) {
            ComputeLottery computeLottery = new ComputeLottery();
            computeLottery.setCondition("直选");
            computeLottery.setExplain("1注");
            computeLottery.setPrize(directPrize + "元");
            prizeList.add(computeLottery);
        }
        if (zhongJiang > 0 && playType == 1) {
            ComputeLottery computeLottery = new ComputeLottery();
            computeLottery.setCondition("组三");
            computeLottery.setExplain("1注");
            computeLottery.setPrize(group3Prize + "元");
            prizeList.add(computeLottery);
        }
        if (zhongJiang > 0 && playType == 2) {
            ComputeLottery computeLottery = new ComputeLottery();
            computeLottery.setCondition("组六");
            computeLottery.setExplain("1注");
            computeLottery.setPrize(group6Prize + "元");
            prizeList.add(computeLottery);
        }

        textWin.setText(text);

        // A fresh adapter is attached on every call, even when the list is empty after a miss.
        PrizeWinLotteryAdapter adapter = new PrizeWinLotteryAdapter(this, prizeList);
        listPrize.setAdapter(adapter);
    }

    /**
     * 玩法，中奖，分类
     */
    private void initRules() {
        // Builds a header row and one row per play type. The prize texts repeat directPrize,
        // group3Prize and group6Prize by hand, and because ruleList is never cleared, a second
        // call would list every row twice.
        ComputeLottery computer = new ComputeLottery();
        computer.setLevel("");
        computer.setCondition("玩法");
        computer.setExplain("中奖说明");
        computer.setPrize("奖金");
        ruleList.add(computer);

        ComputeLottery computer1 = new ComputeLottery();
        computer1.setLevel("");
        computer1.setCondition("直选");
        computer1.setExplain("选择三个数字投注，顺序一致");
        computer1.setPrize("1040元");
        ruleList.add(computer1);

        ComputeLottery computer2 = new ComputeLottery();
        computer2.setLevel("");
        computer2.setCondition("组选三");
        computer2.setExplain("选择三个数字投注，顺序不限，但投注时三位号码有两位相同（对子）");
        computer2.setPrize("346元");
        ruleList.add(computer2);

        ComputeLottery computer3 = new ComputeLottery();
        computer3.setLevel("");
        computer3.setCondition("组选六");
        computer3.setExplain("选择三个数字投注，顺序不限，且投注时三位号码各不相同");
        computer3.setPrize("173元");
        ruleList.add(computer3);


        PrizeLotteryAdapter listAdapter = new PrizeLotteryAdapter(this, ruleList);
        listRules.setAdapter(listAdapter);
    }

    /**
     * 阶乘
     */
    private static long factorial(int m) {
        // Computes the recursive product m * (m-1) * ... * 2 in long arithmetic. Any m of 1 or
        // less, negatives included, gives 1, and a long holds the exact value only up to m = 20.
        if (m > 1) {
            return m * factorial(m - 1);
        } else {
            return 1;
        }
    }

    /**
     * 组合
     */
    public static long combination(int m, int n) {
        // The guards run in this order, so combination(0, 0) returns 0 rather than 1, and n
        // greater than m returns 0.
        if (m <= 0 || n < 0) {
            return 0;
        }
        if (n == 0) return 1;
        if (m < n) return 0;
        // m!/(m-n)! divides exactly before the division by n!. For m = 5 and n = 2 that is 120/6 =
        // 20, then 20/2 = 10. m is bounded by factorial's exact range of 20.
        return (factorial(m) / factorial(m - n) / factorial(n));
    }
}
