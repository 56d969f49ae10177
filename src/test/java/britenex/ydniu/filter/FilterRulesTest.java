/*
 * Calls SsqFilterUtils.filter and Fc3dFilterUtil.filterDirect and filterGroup directly, each with
 * a condition list per attribute and a ticket list whose tickets have known attributes. The
 * filters remove tickets from the list they are given, so each test reads the list's size after
 * the call. Each loop starts with k at -1, where every condition selects the ticket's own value
 * and the ticket must stay. It then makes each condition k wrong in turn, and the ticket must go.
 * The index list turns conditions on or off by position.
 */
package britenex.ydniu.filter;

import static org.junit.Assert.assertEquals;

import britenex.ydniu.common.Fc3dFilterUtil;
import britenex.ydniu.common.SsqFilterUtils;
import britenex.ydniu.entity.SsqFilterBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The filter rules: each condition's attribute, the keep/AND rule, inactive and empty conditions. */
public class FilterRulesTest {

    /** A condition list of one type: the given names, the first one selected (none when selected is null). */
    private static List<SsqFilterBean> cond(int type, String selected, String other) {
        // The result holds up to two beans of one type, selected first and then other, and only
        // the first can be selected.
        List<SsqFilterBean> beans = new ArrayList<>();
        for (String name : new String[]{selected, other}) {
            // A null name adds no bean, so cond(type, null, x) is one unselected bean: a condition
            // with nothing selected.
            if (name == null) {
                continue;
            }
            SsqFilterBean bean = new SsqFilterBean();
            bean.setName(name);
            bean.setType(type);
            // The names are compared by reference, so when selected and other are the same
            // literal, both beans are marked selected; index only takes get(0), so this does not
            // matter there.
            bean.setIsSelected(name == selected);
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Builds n index beans, all selected except the one at off; off -1 leaves them all on. For
     * example, index(11, 2) turns off the third condition only.
     */
    private static List<SsqFilterBean> index(int n, int off) {
        List<SsqFilterBean> beans = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            beans.add(cond(0, i == off ? null : "i", "i").get(0));
        }
        return beans;
    }

    /**
     * Wraps one fixed-size ticket in a growable list, because the filter removes whole tickets
     * from the outer list.
     */
    private static ArrayList<List<Integer>> tickets(Integer... numbers) {
        ArrayList<List<Integer>> list = new ArrayList<>();
        list.add(Arrays.asList(numbers));
        return list;
    }

    /**
     * 03,07,12,19,25,31 + 09: sum 97, AC 8, span 28, 奇偶 5:1, 质合 4:2, 小大 3:3, 三区 2:2:2, repeat 0, blue 奇/合/大.
     * The ticket stays with every matching value; it goes when any one active condition selects only another value;
     * it stays again when that condition's index is off or the condition has nothing selected.
     */
    @Test
    public void ssqAttributes() {
        // Entry i is the value of condition type i+1: right is the value this ticket has and wrong
        // is one it lacks.
        String[] right = {"95-99", "8", "28", "5:1", "4:2", "3:3", "2:2:2", "0", "奇", "合", "大"};
        String[] wrong = {"100-104", "7", "27", "4:2", "3:3", "2:4", "1:2:3", "1", "偶", "质", "小"};
        for (int k = -1; k < right.length; k++) {
            // In mode 0, condition k selects only the wrong value. Mode 1 does the same but
            // switches index k off. In mode 2, condition k keeps only an unselected right value.
            for (int mode = 0; mode < 3; mode++) {
                List<List<SsqFilterBean>> c = new ArrayList<>();
                for (int i = 0; i < right.length; i++) {
                    c.add(cond(i + 1, i != k ? right[i] : mode == 2 ? null : wrong[i], right[i]));
                }
                ArrayList<List<Integer>> t = tickets(3, 7, 12, 19, 25, 31, 9);
                SsqFilterUtils.getInstance().filter(null, t, index(11, mode == 1 ? k : -1), c.get(0), c.get(1), c.get(2),
                        c.get(3), c.get(4), c.get(5), c.get(6), c.get(7), c.get(8), c.get(9), c.get(10));
                // Only mode 0 with a real k can remove the ticket; the index switched off in mode
                // 1 and the empty selection in mode 2 both leave it.
                assertEquals("condition " + k + " mode " + mode, k >= 0 && mode == 0 ? 0 : 1, t.size());
            }
        }
    }

    /** 01,02,03,04,05 + 01,02 for 大乐透 (blue conditions at positions 7-9, 小号 01-17, blue 小号 01-06). */
    @Test
    public void dltAttributes() {
        // Type 8 is left out: it is 红蓝重复, which is checked for 双色球 below and not among these ten
        // conditions.
        int[] types = {1, 2, 3, 4, 5, 6, 7, 9, 10, 11};
        // For reds 01-05, the sum 1+2+3+4+5 = 15 falls in 15-54, the span 5-1 = 4 falls in 4-13,
        // and odd 1, 3, 5 against even 2, 4 gives 3:2.
        String[] right = {"15-54", "0", "4-13", "3:2", "4:1", "5:0", "5:0:0", "1:1", "2:0", "2:0"};
        String[] wrong = {"55-59", "1", "14-16", "2:3", "3:2", "4:1", "4:1:0", "2:0", "1:1", "0:2"};
        for (int k = -1; k < right.length; k++) {
            List<List<SsqFilterBean>> c = new ArrayList<>();
            for (int i = 0; i < right.length; i++) {
                // Each condition is a single selected bean; at k its only value is the wrong one,
                // so nothing can match it.
                c.add(cond(types[i], i == k ? wrong[i] : right[i], null));
            }
            ArrayList<List<Integer>> t = tickets(1, 2, 3, 4, 5, 1, 2);
            SsqFilterUtils.getInstance().filter(null, t, index(10, -1), c.get(0), c.get(1), c.get(2), c.get(3), c.get(4),
                    c.get(5), c.get(6), c.get(7), c.get(8), c.get(9));
            assertEquals("condition " + k, k >= 0 ? 0 : 1, t.size());
        }
        // 红蓝重复 (双色球) counts the blues equal to a red: blue 02 repeats red 02.
        ArrayList<List<Integer>> t = tickets(1, 2, 3, 4, 5, 6, 2);
        // One unselected bean means nothing is selected, so each condition passed as none is
        // skipped.
        List<SsqFilterBean> none = cond(1, null, "1");
        SsqFilterUtils.getInstance().filter(null, t, index(11, -1), none, none, none, none, none, none, none,
                cond(8, "1", "0"), none, none, none);
        assertEquals(1, t.size());
    }

    /**
     * 3D 2,2,9: two-code 29 or 22 (99 needs two 9s), sum 13, 小小大 / 偶偶奇 / 质质合 or ratios 1:2 / 1:2 / 2:1,
     * span 7, 组三 shape, remainders 1:0:2. Direct uses 8 conditions, the group plays 7 (除3 at position 6).
     */
    @Test
    public void fc3dAttributes() {
        // Each pair is {value the ticket 2,2,9 has, value it lacks}.
        String[][] direct = {{"29", "99"}, {"13", "12"}, {"小小大", "小大小"}, {"偶偶奇", "奇偶偶"}, {"质质合", "质合质"},
                {"7", "6"}, {"组三", "组六"}, {"1:0:2", "0:1:2"}};
        String[][] group = {{"22", "23"}, {"13", "14"}, {"1:2", "2:1"}, {"1:2", "0:3"}, {"2:1", "1:2"}, {"7", "8"}, {"1:0:2", "1:1:1"}};
        for (String[][] values : new String[][][]{direct, group}) {
            for (int k = -1; k < values.length; k++) {
                List<List<SsqFilterBean>> c = new ArrayList<>();
                for (int i = 0; i < values.length; i++) {
                    // At k the pair is swapped, so the wrong value is selected and the right one
                    // is present but unselected.
                    c.add(cond(0, values[i][i == k ? 1 : 0], values[i][i == k ? 0 : 1]));
                }
                List<List<Integer>> t = new ArrayList<>();
                t.add(Arrays.asList(2, 2, 9));
                // 9,9,9 must fail the baseline conditions (its sum is 27, not 13), so one ticket
                // survives when k is -1.
                t.add(Arrays.asList(9, 9, 9));
                if (values == direct) {
                    Fc3dFilterUtil.getInstance().filterDirect(t, index(8, -1), c.get(0), c.get(1), c.get(2), c.get(3),
                            c.get(4), c.get(5), c.get(6), c.get(7));
                } else {
                    Fc3dFilterUtil.getInstance().filterGroup(t, index(7, -1), c.get(0), c.get(1), c.get(2), c.get(3),
                            c.get(4), c.get(5), c.get(6));
                }
                // When any condition is wrong, both tickets go, leaving 0.
                assertEquals("play " + (values == direct ? 0 : 1) + " condition " + k, k >= 0 ? 0 : 1, t.size());
            }
        }
    }
}
