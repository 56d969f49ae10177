/*
 * Runs a prize calculator for the two-colour-ball lottery. The user picks how many dan red balls
 * (which every bet includes), tuo red balls (from which each bet draws the rest of its six) and
 * blue balls were bought, and how many of each matched. The screen then shows the cost, the
 * winning bets per tier, the total prize and the profit. onCreate fills six spinners and wires
 * three listeners that limit the hit choices to what the bought counts allow. A click on calculate
 * reads the spinners into count fields, validates them and calls computeWinCounts, which writes
 * six shared tier fields that showWinResult turns into the result table.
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

/**
 * The count fields below hold the last spinner reading and the last computed tier counts, shared
 * by onViewClicked, computeWinCounts and showWinResult.
 */
public class PrizeComputeSsq2 extends BaseActivity {
    //当前页面彩种
    private int prizeType;
    //购买的红胆数
    private int redDanCount1;
    //购买的红球数
    private int redCount1;
    //购买的蓝球数
    private int blueCount1;
    //命中的红胆数
    private int redDanCount2;
    //命中的红球数
    private int redCount2;
    //命中的蓝球数
    private int blueCount2;

    //中奖注数
    private int firstPrizeBets;
    private int secondPrizeBets;
    private int thirdPrizeBets;
    private int fourthPrizeBets;
    private int fifthPrizeBets;
    private int sixthPrizeBets;

    @Bind(R.id.win_details)
    LinearLayout layoutWinDetails;
    @Bind(R.id.win_rules_list)
    LinearLayoutList listRules;
    @Bind(R.id.win_prize_list)
    LinearLayoutList listPrize;

    //固定金额信息
    private int firstPrizeAmount = 5000000;
    /**
     * These are the amounts paid per winning bet in each tier; showWinResult multiplies each
     * tier's bet count by its amount.
     */
    private int secondPrizeAmount = 300000;
    private int thirdPrizeAmount = 3000;
    private int fourthPrizeAmount = 200;
    private int fifthPrizeAmount = 10;
    private int sixthPrizeAmount = 5;

    @Bind(R.id.spinner_blue1)
    Spinner spinnerBlue1;
    @Bind(R.id.spinner_blue2)
    Spinner spinnerBlue2;
    @Bind(R.id.spinner_red1)
    Spinner spinnerRed1;
    @Bind(R.id.spinner_red2)
    Spinner spinnerRed2;
    @Bind(R.id.spinner_redBile1)
    Spinner spinnerRedBile1;
    @Bind(R.id.spinner_redBile2)
    Spinner spinnerRedBile2;
    @Bind(R.id.text_win)
    TextView textWin;
    @Bind(R.id.text_redBall1)
    TextView textRedBall1;
    @Bind(R.id.text_redBall2)
    TextView textRedBall2;
    @Bind(R.id.top_back_text)
    TextView topBackText;

    //红球标签文字
    String  redBallLabel="红球";
    /**
     * This label replaces both red captions once any dan red is chosen, because the red spinners
     * then count tuo balls only.
     */
    String  redDanLabel="红拖";
    /**
     * Rows for the static rules table, filled by showPrizeRules.
     */
    private List<ComputeLottery> prizeRuleList =new ArrayList();
    /**
     * Rows for the result table, cleared at the start of every showWinResult so repeated
     * calculations do not pile up.
     */
    private List<ComputeLottery> prizeResultList =new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize);
        // This must follow setContentView, because binding looks the views up in the inflated
        // layout, and it must come before any use of the bound fields below.
        ButterKnife.bind(this);
        topBackText.setText("双色球奖金计算");
        // The result details stay hidden until a calculation finds a non-zero prize.
        layoutWinDetails.setVisibility(View.GONE);
        //初始化红球码
        ArrayAdapter<String> adapter =
                new ArrayAdapter(this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.readBall));
        // The spinners index from zero. For the bought-red and bought-blue spinners the count is
        // the position plus one, while the dan and hit spinners use the position itself as the
        // count (see onViewClicked).
        spinnerRed1.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.drop_down_item2);
        //初始化中奖红球码
        ArrayAdapter<String> adapter1 =
                new ArrayAdapter(this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.winRedBall));
        spinnerRed2.setAdapter(adapter1);
        adapter1.setDropDownViewResource(R.layout.drop_down_item2);
        //初始化蓝球码
        ArrayAdapter<String> adapter2 =
                new ArrayAdapter(this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.blueBall));
        spinnerBlue1.setAdapter(adapter2);
        adapter2.setDropDownViewResource(R.layout.drop_down_item2);
        //初始化中奖蓝球码
        ArrayAdapter<String> adapter3 =
                new ArrayAdapter(this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.winBlueBall));
        spinnerBlue2.setAdapter(adapter3);
        adapter3.setDropDownViewResource(R.layout.drop_down_item2);

        //初始化红胆码

        ArrayAdapter<String> adapter4 =
                new ArrayAdapter(this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.winRedBallBile));
        // Both dan spinners start from the same array; the dan-hit spinner is rebuilt whenever the
        // bought-dan choice changes.
        spinnerRedBile1.setAdapter(adapter4);
        adapter4.setDropDownViewResource(R.layout.drop_down_item2);
        //初始化中奖红胆码
        ArrayAdapter<String> adapter5 =
                new ArrayAdapter(this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.winRedBallBile));
        spinnerRedBile2.setAdapter(adapter5);
        adapter5.setDropDownViewResource(R.layout.drop_down_item2);

        //获取传过来的参数信息
        readLotteryTypeExtra();
        //初始化规则明细
        showPrizeRules();


        // Choosing a bought-dan count relabels the red captions and limits dan hits to
        // 0..position, since there cannot be more dan hits than dan balls bought. For example,
        // position 2 gives the options 0个, 1个 and 2个.
        spinnerRedBile1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(position>0){
                    textRedBall1.setText(redDanLabel);
                    textRedBall2.setText(redDanLabel);
                }else {
                    textRedBall1.setText(redBallLabel);
                    textRedBall2.setText(redBallLabel);
                }
                String [] countArray =buildNumberOptions(position,0);
                fillSpinner(countArray,spinnerRedBile2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerRed1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String [] countArray;
                // The tuo-hit options run from 0 up to the bought count (position plus one) while
                // these bounds hold; otherwise they are capped at 6 minus the dan hits. Example: 3
                // reds (position 2) with no dan hits gives 0..3, while 8 reds (position 7) with 2
                // dan hits fails 7 <= 5 and gives 0..4.
                if(position<=(7-(int)spinnerRedBile2.getSelectedItemId())&&position<=6) {
                    countArray = buildNumberOptions(position + 1, 0);
                }else {
                    countArray = buildNumberOptions(6-(int)spinnerRedBile2.getSelectedItemId(), 0);
                }
                fillSpinner(countArray,spinnerRed2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerRedBile2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String [] countArray;
                // The same limit applies from the dan side: if bought tuo reds plus dan hits
                // exceed 6, tuo hits go up to 6 minus the dan hits, otherwise up to the bought tuo
                // count. Example: 8 tuo reds (id 7) and 2 dan hits gives 7+1+2 = 10 > 6, so the
                // options are 0..4.
                if(((int)spinnerRed1.getSelectedItemId()+1+position)>6) {
                    countArray = buildNumberOptions(6-position, 0);
                }else {
                    countArray = buildNumberOptions((int)spinnerRed1.getSelectedItemId() + 1, 0);
                }
                fillSpinner(countArray,spinnerRed2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 获取传过来的参数信息
     */
    private void readLotteryTypeExtra() {
        Bundle bundle = getIntent().getExtras();
        // prizeType comes from the LotStr.LOTTERY_ID extra, with 0 as the default; the calculate
        // branch of onViewClicked assigns it again.
        prizeType = bundle.getInt(LotStr.LOTTERY_ID, 0);
    }

    /**
     * 生成从startIndex开始的count+1个“N个”选项
     */
    private String[] buildNumberOptions(int count,int startIndex) {
        // The array has count+1 entries, so count is inclusive: buildNumberOptions(3, 0) yields
        // 0个, 1个, 2个 and 3个. A count of -1 gives an empty array, and a lower count throws
        // NegativeArraySizeException.
        String [] numbers = new String[count + 1];
        for (int index = 0; index <= count; index++){
            int number = startIndex + index ;

            numbers[index] = number + "个";
        }

        return numbers;
    }
    /**
     * 填充选择框
     */
    private void fillSpinner(String[] countArray,Spinner spinner) {
        ArrayAdapter<String> adapter =
                new ArrayAdapter(this, R.layout.simple_spinner_item, countArray);
        // Setting a new adapter replaces the spinner's options outright, so the previous selection
        // is not kept.
        spinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.drop_down_item2);
    }

    /**
     * 计算得到不同级别的中奖注数
     */
    private long computeWinCounts(int redDanCount1,int redCount1,int  redDanCount2,int  redCount2,int blueCount2) {
        //清空上一次的计算结果
        firstPrizeBets=0;
        secondPrizeBets=0;
        thirdPrizeBets=0;
        fourthPrizeBets=0;
        fifthPrizeBets=0;
        sixthPrizeBets=0;
        // Counts bets by tier for a single blue, matched (1) or not (0). With H = redDanCount2 +
        // redCount2 red hits, a bet with k hits takes k - redDanCount2 of the redCount2 hit tuos
        // and fills its remaining 6 - redDanCount1 tuo slots from the redCount1 - redCount2 missed
        // tuos. Each combinations product counts exactly those bets, and H selects the branch.
        if(blueCount2==1){
            // With the blue matched, the tier depends on red hits in a bet: 6 gives first, 5
            // third, 4 fourth, 3 fifth, and 2 or fewer sixth. The branch for H lists every hit
            // count from H down to 0.
            if(redDanCount2+redCount2>=3){
                if((redDanCount2+redCount2)==3){
                    //中奖的注数
                    firstPrizeBets=0;
                    secondPrizeBets=0;
                    thirdPrizeBets=0;
                    fourthPrizeBets=0;
                    // The second factor starts at 6 - redDanCount1 - redCount2 missed tuos for a
                    // bet holding all H hits and grows by one for each hit fewer. combinations
                    // returns 0 when its arguments are impossible, which removes the tiers the
                    // ticket cannot reach.
                    fifthPrizeBets= (int)combinations(redCount2,3-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2);
                    // Example: 7 tuo reds, no dan, 3 red hits and the blue. Fifth = C(3,3)*C(4,3)
                    // = 4 and sixth = C(3,2)*C(4,4) = 3, while the 1-hit and 0-hit terms are zero,
                    // so all 7 bets win.
                    sixthPrizeBets= (int)combinations(redCount2,2-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+1);
                    sixthPrizeBets= sixthPrizeBets+ (int)combinations(redCount2,1-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+2);
                    sixthPrizeBets= sixthPrizeBets+ (int)combinations(redCount2,0-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+3);
                }else  if((redDanCount2+redCount2)==4){
                    //中奖的注数
                    firstPrizeBets=0;
                    secondPrizeBets=0;
                    thirdPrizeBets=0;
                    fourthPrizeBets= (int)combinations(redCount2,4-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2);
                    fifthPrizeBets= (int)combinations(redCount2,3-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+1);
                    sixthPrizeBets= (int)combinations(redCount2,2-redDanCount2)*(int) combinations(redCount1-redCount2,6-redDanCount1-redCount2+2);
                    sixthPrizeBets= sixthPrizeBets+ (int)combinations(redCount2,1-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+3);
                    sixthPrizeBets= sixthPrizeBets+ (int)combinations(redCount2,0-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+4);
                }else  if((redDanCount2+redCount2)==5){
                    //中奖的注数
                    firstPrizeBets=0;
                    secondPrizeBets=0;
                    thirdPrizeBets=(int)combinations(redCount2,5-redDanCount2)*(int) combinations(redCount1-redCount2,6-redDanCount1-redCount2);
                    fourthPrizeBets= (int)combinations(redCount2,4-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+1);
                    fifthPrizeBets= (int)combinations(redCount2,3-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+2);
                    sixthPrizeBets= (int)combinations(redCount2,2-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+3);
                    sixthPrizeBets= sixthPrizeBets+ (int)combinations(redCount2,1-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+4);
                    sixthPrizeBets= sixthPrizeBets+ (int)combinations(redCount2,0-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+5);
                }else  if((redDanCount2+redCount2)==6){
                    //中奖的注数
                    if(redDanCount1-redDanCount2>0){
                        firstPrizeBets=0;
                    }else {
                        firstPrizeBets=1;
                    }
                    secondPrizeBets=0;
                    // Example: 7 tuo reds, no dan, 6 hits and the blue gives first = 1 and third =
                    // C(6,5)*C(1,1) = 6. The other terms are zero, which accounts for all 7 bets
                    // of C(7,6).
                    thirdPrizeBets=(int)combinations(redCount2,5-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+1);
                    fourthPrizeBets= (int)combinations(redCount2,4-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+2);
                    fifthPrizeBets= (int)combinations(redCount2,3-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+3);
                    sixthPrizeBets= (int)combinations(redCount2,2-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+4);
                    sixthPrizeBets= sixthPrizeBets+ (int)combinations(redCount2,1-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+5);
                    sixthPrizeBets= sixthPrizeBets+ (int)combinations(redCount2,0-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+6);
                }
            }else {
                //中2红、1红或0红加蓝球：每一注都中六等奖
                sixthPrizeBets=(int)combinations(redCount1,6-redDanCount1);
            }
        }else {
            //中奖的注数
            firstPrizeBets=0;
            // Without the blue, 6 red hits give second, 5 give fourth, 4 give fifth, and fewer
            // than 4 win nothing. Tiers a branch leaves unset keep the zero written at the top.
            thirdPrizeBets=0;
            sixthPrizeBets=0;
            if((redDanCount2+redCount2)==4){
                secondPrizeBets=0;
                fourthPrizeBets=0;
                fifthPrizeBets= (int)combinations(redCount2,4-redDanCount2)*(int) combinations(redCount1-redCount2,6-redDanCount1-redCount2);
            }else if((redDanCount2+redCount2)==5){
                secondPrizeBets=0;
                fourthPrizeBets=(int) combinations(redCount2,5-redDanCount2)*(int) combinations(redCount1-redCount2,6-redDanCount1-redCount2);
                fifthPrizeBets=(int) combinations(redCount2,4-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+1);
            }else if((redDanCount2+redCount2)==6){
                // Example without the blue: 7 tuo reds and 6 hits give second = C(6,6)*C(1,0) = 1,
                // fourth = C(6,5)*C(1,1) = 6 and fifth = C(6,4)*C(1,2) = 0.
                secondPrizeBets=(int) combinations(redCount2,6-redDanCount2)*(int) combinations(redCount1-redCount2,6-redDanCount1-redCount2);
                fourthPrizeBets=(int) combinations(redCount2,5-redDanCount2)*(int) combinations(redCount1-redCount2,6-redDanCount1-redCount2+1);
                fifthPrizeBets=(int) combinations(redCount2,4-redDanCount2)*(int)combinations(redCount1-redCount2,6-redDanCount1-redCount2+2);
            }
        }


        // The counts are delivered only through the six bet fields; onViewClicked does not read
        // the returned value.
        return 0;
    }


    @OnClick({R.id.top_ll_back,R.id.lottery_prize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back: //退出
                finish();
                break;

            case R.id.lottery_prize: //点击计算
                // spinner选择的数据
                prizeType=5;
                 // getSelectedItemId equals the position for these ArrayAdapter spinners, so the
                 // bought red and blue counts add one for the zero-based lists, while dan and hit
                 // counts use the position directly.
                 redDanCount1= (int) spinnerRedBile1.getSelectedItemId() ;
                 redCount1= (int) spinnerRed1.getSelectedItemId() +1;
                 blueCount1= (int) spinnerBlue1.getSelectedItemId() +1;
                 redDanCount2= (int) spinnerRedBile2.getSelectedItemId();
                redCount2= (int) spinnerRed2.getSelectedItemId();
                 blueCount2= (int) spinnerBlue2.getSelectedItemId();
                // The checks run in this order and stop at the first failure: fewer than 6 reds
                // bought, hits above purchases, more than 33 reds, and more than 6 red hits.
                if((redCount1+redDanCount1)<6){
                    ToastUtils.show(PrizeComputeSsq2.this,"至少6个红球");
                }else if(redDanCount2>redDanCount1||(redCount2+redDanCount2)>(redCount1+redDanCount1)){
                    ToastUtils.show(PrizeComputeSsq2.this,"命中的球不能大于购买的球");
                }else if((redCount1+redDanCount1)>33){
                    ToastUtils.show(PrizeComputeSsq2.this,"不能大于33");
                }else if((redDanCount2+redCount2)>6){
                    ToastUtils.show(PrizeComputeSsq2.this,"命中的球总数不能大于6");
                }else {
                    // With several blues bought, each red combination is played once per blue, so
                    // the tier counts have to be combined across blues.
                    if(blueCount1>1){
                        if(blueCount2==1){
                            computeWinCounts(redDanCount1,redCount1,redDanCount2, redCount2,1);
                            //未命中的蓝球个数
                            int missedBlueCount= (int)combinations(blueCount1-1,1);
                            // The matched-blue results must be copied out here, because the next
                            // computeWinCounts call resets and overwrites the shared fields.
                            int  firstPrizeBets1=firstPrizeBets;
                                int     secondPrizeBets1=secondPrizeBets;
                                int     thirdPrizeBets1=thirdPrizeBets;
                                int    fourthPrizeBets1=fourthPrizeBets;
                                int    fifthPrizeBets1=fifthPrizeBets;
                                int    sixthPrizeBets1=sixthPrizeBets;
                            computeWinCounts(redDanCount1,redCount1,redDanCount2, redCount2,0);
                            this.firstPrizeBets=this.firstPrizeBets*missedBlueCount+firstPrizeBets1;
                            this.secondPrizeBets=this.secondPrizeBets*missedBlueCount+secondPrizeBets1;
                            this.thirdPrizeBets=this.thirdPrizeBets*missedBlueCount+thirdPrizeBets1;
                            this.fourthPrizeBets=this.fourthPrizeBets*missedBlueCount+fourthPrizeBets1;
                            this.fifthPrizeBets=this.fifthPrizeBets*missedBlueCount+fifthPrizeBets1;
                            this.sixthPrizeBets=this.sixthPrizeBets*missedBlueCount+sixthPrizeBets1;
                        }else {
                            computeWinCounts(redDanCount1,redCount1,redDanCount2, redCount2,blueCount2);
                         // No blue matched, so every bought blue yields the same no-blue counts,
                         // which are scaled by combinations(blueCount1, 1).
                         int  missedBlueCount= (int)combinations(blueCount1,1);
                         this.firstPrizeBets=this.firstPrizeBets*missedBlueCount;
                         this.secondPrizeBets=this.secondPrizeBets*missedBlueCount;
                         this.thirdPrizeBets=this.thirdPrizeBets*missedBlueCount;
                         this.fourthPrizeBets=this.fourthPrizeBets*missedBlueCount;
                         this.fifthPrizeBets=this.fifthPrizeBets*missedBlueCount;
                         this.sixthPrizeBets=missedBlueCount*this.sixthPrizeBets;
                        }
                    }else {
                        // With a single blue, one computeWinCounts call covers the ticket, with
                        // blueCount2 as 0 or 1.
                        computeWinCounts(redDanCount1,redCount1,redDanCount2, redCount2,blueCount2);
                    }

                    //显示计算的结果
                    showWinResult();
                }

                break;
        }
    }

    /**
     * 显示赢的结果
     */
    private void showWinResult() {
        prizeResultList.clear();
        long  tempBet= X5Ticket.ssqBetCount(redCount1, blueCount1, redDanCount1);
        // Each bet costs 2, so the cost is twice the bet count from X5Ticket.ssqBetCount.
        String   result="花费"+tempBet*2+" ";
        // The total prize is the sum of each tier's bet count times its fixed amount. Example: 1
        // first and 6 third bets give 5000000 + 18000 = 5018000.
        long  tempPrize= firstPrizeBets*firstPrizeAmount+ secondPrizeBets *secondPrizeAmount+ thirdPrizeBets *thirdPrizeAmount
                     + fourthPrizeBets *fourthPrizeAmount+ fifthPrizeBets *fifthPrizeAmount+ sixthPrizeBets *sixthPrizeAmount;
        // The header row is added only when something was won, and the details block is hidden
        // otherwise, so an empty table is never shown.
        if(tempPrize>0){
            layoutWinDetails.setVisibility(View.VISIBLE);
            ComputeLottery lottery=new ComputeLottery();
            lottery.setCondition("奖级");
            lottery.setExplain("命中注数");
            lottery.setPrize("命中金额");
            prizeResultList.add(lottery);
        }else {
            layoutWinDetails.setVisibility(View.GONE);
        }
        // Profit subtracts the cost at 2 per bet and is negative when the prize is below the cost;
        // for example, 14 bets cost 28.
        result=result+"中奖 "+tempPrize+"  盈利" +(tempPrize-tempBet*2)+" \n";

        // One row is added per tier with at least one winning bet, in order from first to sixth.
        if(firstPrizeBets>0){
            //一等奖
            ComputeLottery lottery=new ComputeLottery();
            lottery.setCondition("一等奖");
            lottery.setExplain(firstPrizeBets+"注");
            lottery.setPrize(firstPrizeBets*firstPrizeAmount+"元");
            prizeResultList.add(lottery);
        }
        if(secondPrizeBets >0){
            //二等奖
            ComputeLottery lottery=new ComputeLottery();
            lottery.setCondition("二等奖");
            lottery.setExplain(secondPrizeBets +"注");
            lottery.setPrize(secondPrizeBets *secondPrizeAmount +"元");
            prizeResultList.add(lottery);
        }
        if(thirdPrizeBets >0){
            //三等奖
            ComputeLottery lottery=new ComputeLottery();
            lottery.setCondition("三等奖");
            lottery.setExplain(thirdPrizeBets +"注");
            lottery.setPrize(thirdPrizeBets *thirdPrizeAmount +"元");
            prizeResultList.add(lottery);
        }
        if(fourthPrizeBets >0){
            //四等奖
            ComputeLottery lottery=new ComputeLottery();
            lottery.setCondition("四等奖");
            lottery.setExplain(fourthPrizeBets +"注");
            lottery.setPrize(fourthPrizeBets *fourthPrizeAmount +"元");
            prizeResultList.add(lottery);
        }
        if(fifthPrizeBets >0){
            //五等奖
            ComputeLottery lottery=new ComputeLottery();
            lottery.setCondition("五等奖");
            lottery.setExplain(fifthPrizeBets +"注");
            lottery.setPrize(fifthPrizeBets *fifthPrizeAmount +"元");
            prizeResultList.add(lottery);
        }
        if(sixthPrizeBets >0){
            //六等奖
            ComputeLottery lottery=new ComputeLottery();
            lottery.setCondition("六等奖");
            lottery.setExplain(sixthPrizeBets +"注");
            lottery.setPrize(sixthPrizeBets *sixthPrizeAmount +"元");
            prizeResultList.add(lottery);
        }
        textWin.setText(result);
        // A new adapter is set on each run so the list shows the rebuilt rows.
        PrizeWinLotteryAdapter adapter=new PrizeWinLotteryAdapter(this,prizeResultList);
        listPrize.setAdapter(adapter);
    }

    /**
     * 展示双色球的中奖规则详情
     */
    private void showPrizeRules() {
        //首行
        ComputeLottery lottery=new ComputeLottery();
        // The first row is the table header. Rows are appended without clearing prizeRuleList, and
        // onCreate calls this method once.
        lottery.setLevel("奖级");
        lottery.setCondition("中奖条件");
        lottery.setExplain("中奖说明");
        lottery.setPrize("奖金");
        prizeRuleList.add(lottery);

            ComputeLottery lottery1=new ComputeLottery();
            lottery1.setLevel("一等奖");
            lottery1.setCondition("6+1");
            lottery1.setExplain("中6红+1蓝");
            // These prize texts restate the amount fields by hand, so changing an amount means
            // changing the matching text here as well.
            lottery1.setPrize("5000000");
            prizeRuleList.add(lottery1);

            ComputeLottery lottery2=new ComputeLottery();
            lottery2.setLevel("二等奖");
            lottery2.setCondition("6+0");
            lottery2.setExplain("中6红+0蓝");
            lottery2.setPrize("300000");
            prizeRuleList.add(lottery2);

            ComputeLottery lottery3=new ComputeLottery();
            lottery3.setLevel("三等奖");
            lottery3.setCondition("5+1");
            lottery3.setExplain("中5红+1蓝");
            lottery3.setPrize("3000");
            prizeRuleList.add(lottery3);

            ComputeLottery lottery4=new ComputeLottery();
            lottery4.setLevel("四等奖");
            lottery4.setCondition("5+0\n4+1");
            lottery4.setExplain("中5红+0蓝\n中4红+1蓝");
            lottery4.setPrize("200");
            prizeRuleList.add(lottery4);

        ComputeLottery lottery5=new ComputeLottery();
        lottery5.setLevel("五等奖");
        lottery5.setCondition("4+0\n3+1");
        lottery5.setExplain("中4红+0蓝\n中3红+1蓝");
        lottery5.setPrize("10");
        prizeRuleList.add(lottery5);

        ComputeLottery lottery6=new ComputeLottery();
        lottery6.setLevel("六等奖");
        lottery6.setCondition("2+1\n1+1\n1");
        lottery6.setExplain("中2红+1蓝\n中1红+1蓝\n中1蓝");
        lottery6.setPrize("5");
        prizeRuleList.add(lottery6);

        PrizeLotteryAdapter adapter=new PrizeLotteryAdapter(this,prizeRuleList);
        listRules.setAdapter(adapter);
    }


    /** * 求组合数 (从m个数中取n个数)
     * @return 结果
     */
    public static long combinations(int m,int n) {
        // n == 0 is checked first, so combinations(m, 0) is 1 for any m, which keeps zero-pick
        // terms at 1. m <= 0, negative n or n > m return 0 without calling X5Ticket.combination,
        // and that is how computeWinCounts drops impossible terms.
        long result = 0;
        //首先是特例的考虑
        if (n == 0){
            result = 1;
        }else if(m <= 0 || n < 0 || m < n){        //不合理的值
            result = 0;
        }else {
            result = X5Ticket.combination(m, n);
        }

        return result;
    }

}
