/*
 * Checks the ssq, dlt and 3D prize calculators by opening each activity with the number Home
 * passes as its lottery id (39 for dlt). Each test chooses counts on the spinners for the balls
 * bought and the balls hit, then presses lottery_prize. The result is read from text_win (cost,
 * winnings, profit) and from the prize table, whose rows are compared as '|'-joined strings.
 * Refused inputs are checked through the toast and through text_win keeping its earlier line. Each
 * ticket costs 2, which makes every cost below twice the ticket count.
 */
package britenex.ydniu.lottery;

import static britenex.ydniu.Screens.click;
import static britenex.ydniu.Screens.idle;
import static britenex.ydniu.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import britenex.ydniu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The three prize calculators, opened as Home opens them (ll_filter_dlt) and driven through their spinners. */
@RunWith(RobolectricTestRunner.class)
public class PrizeComputeTest {

    /** Picks spinner positions in order: {id, position, id, position, ...}; each pick lets the chained spinners rebuild. */
    private static void pick(Activity a, int... idAndPosition) {
        // The array is read in pairs, so it must have an even length.
        for (int i = 0; i < idAndPosition.length; i += 2) {
            Spinner spinner = a.findViewById(idAndPosition[i]);
            // Spinner sizes depend on earlier picks, so a position the chained spinner no longer
            // offers fails with this message.
            assertTrue("position " + idAndPosition[i + 1] + " offered", idAndPosition[i + 1] < spinner.getCount());
            spinner.setSelection(idAndPosition[i + 1]);
            idle();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows of a table, cells joined by '|'. */
    private static List<String> rows(Activity a, int listId) {
        ViewGroup list = a.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // Every child must be a row ViewGroup of TextViews. An empty cell leaves adjacent bars, as
        // in the 3D rule row that starts with '|'.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder line = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                line.append(c == 0 ? "" : "|").append(((TextView) row.getChildAt(c)).getText());
            }
            rows.add(line.toString());
        }
        return rows;
    }

    private static void assertWin(Activity a, String line, String... prizeRows) {
        assertEquals(line, text(a, R.id.text_win));
        // With no prize rows the details panel must be GONE and the table empty; otherwise the
        // header row comes first.
        assertEquals(prizeRows.length > 0 ? View.VISIBLE : View.GONE, a.findViewById(R.id.win_details).getVisibility());
        List<String> expected = new ArrayList<>();
        if (prizeRows.length > 0) {
            // 3D labels its first column as play type, the others as prize level.
            expected.add((a instanceof PrizeCompute3D ? "玩法" : "奖级") + "|命中注数|命中金额");
            expected.addAll(Arrays.asList(prizeRows));
        }
        assertEquals(expected, rows(a, R.id.win_prize_list));
    }

    @Test
    public void ssqEightRedsOneBlueWithFourRedHitsAndTheBlue() {
        PrizeComputeSsq2 a = open(PrizeComputeSsq2.class, 5);
        assertEquals("双色球奖金计算", text(a, R.id.top_back_text));
        List<String> rules = rows(a, R.id.win_rules_list);
        // The rules table has a header plus six prize rows.
        assertEquals(7, rules.size());
        assertEquals("奖级|中奖条件|中奖说明|奖金", rules.get(0));
        assertEquals("六等奖|2+1\n1+1\n1|中2红+1蓝\n中1红+1蓝\n中1蓝|5", rules.get(6));
        assertEquals(View.GONE, a.findViewById(R.id.win_details).getVisibility());

        // The cost of 56 is C(8,6) = 28 tickets.
        pick(a, R.id.spinner_red1, 7, R.id.spinner_red2, 4, R.id.spinner_blue2, 1);
        click(a, R.id.lottery_prize);
        // Winnings are 6×200 + 16×10 + 6×5 = 1390, and profit is 1390 − 56 = 1334.
        assertWin(a, "花费56 中奖 1390  盈利1334 \n", "四等奖|6注|1200元", "五等奖|16注|160元", "六等奖|6注|30元");

        // Too few reds are refused, and text_win keeps the previous result.
        pick(a, R.id.spinner_red1, 4);
        click(a, R.id.lottery_prize);
        assertEquals("至少6个红球", ShadowToast.getTextOfLatestToast());
        assertEquals("花费56 中奖 1390  盈利1334 \n", text(a, R.id.text_win));
    }

    @Test
    public void dltDanPickWithRedAndBlueHits() {
        PrizeCompute a = open(PrizeCompute.class, 39);
        assertEquals("大乐透奖金计算", text(a, R.id.top_back_text));
        assertEquals(7, rows(a, R.id.win_rules_list).size());

        // The redBile spinners set dan counts, and while one is chosen the first red label reads
        // 红拖.
        pick(a, R.id.spinner_redBile1, 2, R.id.spinner_red1, 5, R.id.spinner_blue1, 1,
                R.id.spinner_redBile2, 1, R.id.spinner_red2, 3, R.id.spinner_blue2, 1);
        assertEquals("红拖", text(a, R.id.text_redBall1));
        click(a, R.id.lottery_prize);
        // 20 tickets cost 40. Winnings are 200 + 9×10 + 9×5 = 335, and profit is 335 − 40 = 295.
        assertWin(a, "花费40 中奖 335  盈利295 \n", "四等奖|1注|200元", "五等奖|9注|90元", "六等奖|9注|45元");

        pick(a, R.id.spinner_redBile1, 0, R.id.spinner_red1, 2);
        // With the dan count back at 0 the label returns to 红球, and the red count alone must reach
        // five.
        assertEquals("红球", text(a, R.id.text_redBall1));
        click(a, R.id.lottery_prize);
        assertEquals("至少5个红球", ShadowToast.getTextOfLatestToast());

        // One blue and no blue dan make no ticket.
        pick(a, R.id.spinner_red1, 4, R.id.spinner_blue1, 0);
        click(a, R.id.lottery_prize);
        assertEquals("至少2个蓝球", ShadowToast.getTextOfLatestToast());
        // Neither refusal touched the earlier result.
        assertEquals("花费40 中奖 335  盈利295 \n", text(a, R.id.text_win));
    }

    @Test
    public void fc3dDirectWinThenMissThenGroupSixRefused() {
        PrizeCompute3D a = open(PrizeCompute3D.class, 6);
        assertEquals("3D奖金计算", text(a, R.id.top_back_text));
        // Rule row 1 has an empty first cell and a direct-pick prize of 1040.
        assertEquals("|直选|选择三个数字投注，顺序一致|1040元", rows(a, R.id.win_rules_list).get(1));
        assertTrue(a.findViewById(R.id.text_title_zhi).isSelected());

        pick(a, R.id.spinner_redBile1, 2, R.id.spinner_red1, 1, R.id.spinner_blue1, 3,
                R.id.spinner_redBile2, 1, R.id.spinner_red2, 1, R.id.spinner_blue2, 1);
        click(a, R.id.lottery_prize);
        // 24 tickets cost 48, and one direct hit pays 1040, which leaves 992.
        assertWin(a, "花费48 中奖 1040  盈利992 \n", "直选|1注|1040元");

        pick(a, R.id.spinner_blue2, 0);
        click(a, R.id.lottery_prize);
        // No prize rows: details hidden, winnings 0, profit −48.
        assertWin(a, "花费48 中奖 0  盈利-48 \n");

        click(a, R.id.text_title_zu6);
        // Group six hides the direct-pick spinners and shows its own layout.
        assertEquals(View.GONE, a.findViewById(R.id.position_3d_zhi).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_zu6).getVisibility());
        pick(a, R.id.spinner_zu6, 1);
        click(a, R.id.lottery_prize);
        assertEquals("至少选择3个红球", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the last direct-pick line.
        assertEquals("花费48 中奖 0  盈利-48 \n", text(a, R.id.text_win));

        pick(a, R.id.spinner_zu6, 4, R.id.spinner_zu6_win, 3);
        click(a, R.id.lottery_prize);
        // 10 tickets cost 20, and one group-six hit of 173 leaves 153.
        assertWin(a, "花费20 中奖 173  盈利153 \n", "组六|1注|173元");
    }

    @Test
    public void fc3dGroupThreeCountsPairTimesSingle() {
        PrizeCompute3D a = open(PrizeCompute3D.class, 6);
        click(a, R.id.text_title_zu3);
        assertTrue(a.findViewById(R.id.text_title_zu3).isSelected());
        pick(a, R.id.spinner_zu1, 2, R.id.spinner_zu11, 1, R.id.spinner_zu1_win, 1, R.id.spinner_zu11_win, 1);
        click(a, R.id.lottery_prize);
        // 6 tickets cost 12, and one group-three hit of 346 leaves 334.
        assertWin(a, "花费12 中奖 346  盈利334 \n", "组三|1注|346元");
    }

    @Test
    public void ssqSeveralBluesSplitIntoBlueHitAndBlueMiss() {
        PrizeComputeSsq2 a = open(PrizeComputeSsq2.class, 5);
        pick(a, R.id.spinner_red1, 5, R.id.spinner_blue1, 1, R.id.spinner_red2, 5, R.id.spinner_blue2, 1);
        click(a, R.id.lottery_prize);
        // Two tickets cost 4: one pays third (3000) and the other fourth (200), for 3200.
        assertWin(a, "花费4 中奖 3200  盈利3196 \n", "三等奖|1注|3000元", "四等奖|1注|200元");
    }

    @Test
    public void ssqBlueHitWithTwoOrFewerRedHitsPaysSixthOnEveryTicket() {
        PrizeComputeSsq2 a = open(PrizeComputeSsq2.class, 5);
        pick(a, R.id.spinner_red1, 6, R.id.spinner_red2, 2, R.id.spinner_blue2, 1);
        click(a, R.id.lottery_prize);
        // 7 tickets cost 14, and each pays sixth: 7×5 = 35.
        assertWin(a, "花费14 中奖 35  盈利21 \n", "六等奖|7注|35元");

        pick(a, R.id.spinner_red1, 7, R.id.spinner_blue1, 1, R.id.spinner_red2, 0, R.id.spinner_blue2, 1);
        click(a, R.id.lottery_prize);
        // 28 tickets cost 112, and all pay sixth: 28×5 = 140.
        assertWin(a, "花费112 中奖 140  盈利28 \n", "六等奖|28注|140元");

        // 21 reds: C(21,6) needs more than 20!.
        pick(a, R.id.spinner_red1, 20, R.id.spinner_blue1, 0, R.id.spinner_red2, 0, R.id.spinner_blue2, 1);
        click(a, R.id.lottery_prize);
        // C(21,6) = 54264 tickets give a cost of 108528 and winnings of 54264×5 = 271320. 21! is
        // beyond a long's range, so the count must be found without it.
        assertWin(a, "花费108528 中奖 271320  盈利162792 \n", "六等奖|54264注|271320元");
    }

    @Test
    public void ssqMoreThanSixRedHitsRefused() {
        PrizeComputeSsq2 a = open(PrizeComputeSsq2.class, 5);
        pick(a, R.id.spinner_red1, 6, R.id.spinner_red2, 7);
        click(a, R.id.lottery_prize);
        assertEquals("命中的球总数不能大于6", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any result is written, so text_win stays empty.
        assertEquals("", text(a, R.id.text_win));
    }

    @Test
    public void dltThreeBluesOneHitSplitsThePairs() {
        PrizeCompute a = open(PrizeCompute.class, 39);
        pick(a, R.id.spinner_red1, 6, R.id.spinner_blue1, 2, R.id.spinner_red2, 3, R.id.spinner_blue2, 1);
        click(a, R.id.lottery_prize);
        // Cost 126 is C(7,5) = 21 red sets × C(3,2) = 3 blue pairs × 2. Winnings are 12×10 + 30×5
        // = 270, and profit is 144.
        assertWin(a, "花费126 中奖 270  盈利144 \n", "五等奖|12注|120元", "六等奖|30注|150元");
    }

    @Test
    public void dltBothBluesWithoutRedHitsPaySixthForEveryTicket() {
        PrizeCompute a = open(PrizeCompute.class, 39);
        pick(a, R.id.spinner_red1, 4, R.id.spinner_blue1, 1, R.id.spinner_blue2, 2);
        click(a, R.id.lottery_prize);
        // One ticket costs 2, and both blues alone pay sixth: 5.
        assertWin(a, "花费2 中奖 5  盈利3 \n", "六等奖|1注|5元");

        pick(a, R.id.spinner_redBile1, 1, R.id.spinner_red1, 4, R.id.spinner_blue2, 2);
        click(a, R.id.lottery_prize);
        // 5 tickets cost 10, and each pays sixth: 25.
        assertWin(a, "花费10 中奖 25  盈利15 \n", "六等奖|5注|25元");

        // 21 reds: C(21,5) needs more than 20!.
        pick(a, R.id.spinner_redBile1, 0, R.id.spinner_red1, 20, R.id.spinner_blue2, 2);
        click(a, R.id.lottery_prize);
        // C(21,5) = 20349 tickets give a cost of 40698 and winnings of 20349×5 = 101745.
        assertWin(a, "花费40698 中奖 101745  盈利61047 \n", "六等奖|20349注|101745元");
    }

    @Test
    public void dltBothBluesWithTwoRedHitsCountTheDan() {
        PrizeCompute a = open(PrizeCompute.class, 39);
        pick(a, R.id.spinner_redBile1, 1, R.id.spinner_red1, 4, R.id.spinner_blue1, 1, R.id.spinner_red2, 2, R.id.spinner_blue2, 2);
        click(a, R.id.lottery_prize);
        // 5 tickets cost 10. Winnings are 3×10 + 2×5 = 40.
        assertWin(a, "花费10 中奖 40  盈利30 \n", "五等奖|3注|30元", "六等奖|2注|10元");

        pick(a, R.id.spinner_redBile2, 1, R.id.spinner_red2, 1, R.id.spinner_blue2, 2);
        click(a, R.id.lottery_prize);
        // With the dan among the hits the split becomes 4×10 + 1×5 = 45.
        assertWin(a, "花费10 中奖 45  盈利35 \n", "五等奖|4注|40元", "六等奖|1注|5元");
    }

    @Test
    public void dltAllRedsHitButAMissedDanPaysNoSecond() {
        PrizeCompute a = open(PrizeCompute.class, 39);
        pick(a, R.id.spinner_redBile1, 1, R.id.spinner_red1, 4, R.id.spinner_blue1, 1, R.id.spinner_red2, 5, R.id.spinner_blue2, 1);
        click(a, R.id.lottery_prize);
        // All 5 tickets pay fourth, 5×200 = 1000, and none pays second.
        assertWin(a, "花费10 中奖 1000  盈利990 \n", "四等奖|5注|1000元");
    }

    @Test
    public void dltBlueDanHitWithThreeRedHitsPaysFifth() {
        PrizeCompute a = open(PrizeCompute.class, 39);
        pick(a, R.id.spinner_red1, 4, R.id.spinner_blue1, 1, R.id.spinner_blueBile1, 1,
                R.id.spinner_red2, 3, R.id.spinner_bluebile2, 1);
        click(a, R.id.lottery_prize);
        // 2 tickets both pay fifth, 2×10 = 20.
        assertWin(a, "花费4 中奖 20  盈利16 \n", "五等奖|2注|20元");
    }

    @Test
    public void dltBlueDanAndBlueHitWithAllRedsCountsEachTicketOnce() {
        PrizeCompute a = open(PrizeCompute.class, 39);
        pick(a, R.id.spinner_red1, 4, R.id.spinner_blue1, 1, R.id.spinner_blueBile1, 1,
                R.id.spinner_red2, 5, R.id.spinner_bluebile2, 1, R.id.spinner_blue2, 1);
        click(a, R.id.lottery_prize);
        // Two tickets: one pays first (5000000) and the other second (250000).
        assertWin(a, "花费4 中奖 5250000  盈利5249996 \n", "一等奖|1注|5000000元", "二等奖|1注|250000元");

        // The dan missed: every ticket holds four of the five reds.
        pick(a, R.id.spinner_redBile1, 1, R.id.spinner_red2, 5);
        click(a, R.id.lottery_prize);
        // 10 tickets cost 20. Five pay third at 8000 each (40000) and five pay fourth at 200
        // (1000).
        assertWin(a, "花费20 中奖 41000  盈利40980 \n", "三等奖|5注|40000元", "四等奖|5注|1000元");
    }

    @Test
    public void dltBlueDanWithFewRedHits() {
        PrizeCompute a = open(PrizeCompute.class, 39);
        // Both blues hit, two reds hit, one of them the dan.
        pick(a, R.id.spinner_redBile1, 1, R.id.spinner_red1, 4, R.id.spinner_blueBile1, 1,
                R.id.spinner_redBile2, 1, R.id.spinner_red2, 1, R.id.spinner_bluebile2, 1, R.id.spinner_blue2, 1);
        click(a, R.id.lottery_prize);
        // 5 tickets: 4 pay fifth (40) and 1 pays sixth (5), for 45.
        assertWin(a, "花费10 中奖 45  盈利35 \n", "五等奖|4注|40元", "六等奖|1注|5元");

        pick(a, R.id.spinner_redBile2, 0, R.id.spinner_red2, 1);
        click(a, R.id.lottery_prize);
        // Once the dan is no longer among the hits, all 5 tickets pay only sixth: 25.
        assertWin(a, "花费10 中奖 25  盈利15 \n", "六等奖|5注|25元");

        // Only the blue dan hit, with two blues besides it.
        pick(a, R.id.spinner_redBile1, 0, R.id.spinner_blue1, 1, R.id.spinner_red2, 2, R.id.spinner_blue2, 0);
        click(a, R.id.lottery_prize);
        // 2 tickets both pay sixth, 2×5 = 10.
        assertWin(a, "花费4 中奖 10  盈利6 \n", "六等奖|2注|10元");

        pick(a, R.id.spinner_bluebile2, 0);
        click(a, R.id.lottery_prize);
        // With the blue dan missed too nothing wins, so the details are hidden and profit is −4.
        assertWin(a, "花费4 中奖 0  盈利-4 \n");
    }
}
