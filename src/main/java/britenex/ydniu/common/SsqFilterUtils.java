/*
 * Removes from a ticket list, in place, every ticket that fails an active filter condition. Each
 * public overload fixes one lottery's shape (red count, small-number limits, zone size) and
 * forwards its condition lists in an order that must line up with the entries of index. Condition
 * k is active only when index.get(k) is selected. Within one list the selected values are
 * alternatives. matches computes the ticket's statistic for a value's type and compares it with
 * the value's name, read either as a number or range or as ratio text such as "3:3".
 */
package britenex.ydniu.common;

import android.content.Context;

import britenex.ydniu.entity.SsqFilterBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 双色球/大乐透过滤：在原列表中删去不符合条件的注。
 * 第k个条件列表只在过滤指标第k项选中、且该列表至少选中一个值时起作用；一注的属性等于选中值之一才保留；各条件同时满足。
 * 每注为升序红球后接蓝球。条件类型见SsqFilterBean的type。
 */
public class SsqFilterUtils {
    /**
     * Created lazily on first use; the class holds no per-instance state.
     */
    private static SsqFilterUtils instance;

    public static synchronized SsqFilterUtils getInstance() {
        if (instance == null) {
            instance = new SsqFilterUtils();
        }
        return instance;
    }

    /**
     * 双色球（6红1蓝），带红蓝重复
     */
    public void filter(Context context, ArrayList<List<Integer>> tickets, List<SsqFilterBean> index,
                       List<SsqFilterBean> andValue, List<SsqFilterBean> acValue, List<SsqFilterBean> spanValue,
                       List<SsqFilterBean> redJo, List<SsqFilterBean> redZh, List<SsqFilterBean> redDx,
                       List<SsqFilterBean> redSq, List<SsqFilterBean> redBlueRepeat, List<SsqFilterBean> blueJo,
                       List<SsqFilterBean> blueZh, List<SsqFilterBean> blueDx) {
        // 双色球 settings: 6 reds, reds up to 16 are small, three zones of 11, and a blue up to 8 is
        // small. Eleven lists are passed, so index needs at least eleven entries.
        filter(tickets, index, 6, 16, 11, 8, andValue, acValue, spanValue, redJo, redZh, redDx, redSq,
                redBlueRepeat, blueJo, blueZh, blueDx);
    }

    /**
     * 大乐透（5红2蓝），没有红蓝重复
     */
    public void filter(Context context, ArrayList<List<Integer>> tickets, List<SsqFilterBean> index,
                       List<SsqFilterBean> andValue, List<SsqFilterBean> acValue, List<SsqFilterBean> spanValue,
                       List<SsqFilterBean> redJo, List<SsqFilterBean> redZh, List<SsqFilterBean> redDx,
                       List<SsqFilterBean> redSq, List<SsqFilterBean> blueJo, List<SsqFilterBean> blueZh,
                       List<SsqFilterBean> blueDx) {
        // 大乐透 settings: 5 reds, small reds up to 17, zones of 12, small blues up to 6. Ten lists
        // are passed, so index entry 7 means the blue odd/even list here but red-blue repeat in
        // the other overload.
        filter(tickets, index, 5, 17, 12, 6, andValue, acValue, spanValue, redJo, redZh, redDx, redSq,
                blueJo, blueZh, blueDx);
    }

    /**
     * @param redCount     每注红球个数
     * @param redSmallMax  红球小号的最大值
     * @param zoneSize     三区每区的号码个数
     * @param blueSmallMax 蓝球小号的最大值
     */
    @SafeVarargs
    private static void filter(List<List<Integer>> tickets, List<SsqFilterBean> index, int redCount, int redSmallMax,
                               int zoneSize, int blueSmallMax, List<SsqFilterBean>... conditions) {
        Iterator<List<Integer>> it = tickets.iterator();
        while (it.hasNext()) {
            List<Integer> ticket = it.next();
            // The subList views assume each ticket holds its redCount ascending reds first,
            // followed by the blues.
            List<Integer> reds = ticket.subList(0, redCount);
            List<Integer> blues = ticket.subList(redCount, ticket.size());
            for (int k = 0; k < conditions.length; k++) {
                // Condition lists are checked in order, and the first failure removes the ticket
                // through the iterator and skips the remaining checks.
                if (index.get(k).isSelected && !matches(conditions[k], reds, blues, redSmallMax, zoneSize, blueSmallMax)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * 没有选中值时不限制；否则属性等于某个选中值才算符合
     */
    private static boolean matches(List<SsqFilterBean> values, List<Integer> reds, List<Integer> blues,
                                   int redSmallMax, int zoneSize, int blueSmallMax) {
        boolean any = false;
        for (SsqFilterBean bean : values) {
            if (!bean.isSelected) {
                continue;
            }
            any = true;
            if (matches(bean, reds, blues, redSmallMax, zoneSize, blueSmallMax)) {
                return true;
            }
        }
        // any stays false when nothing in the list is selected, so an empty or unselected list
        // passes every ticket.
        return !any;
    }

    private static boolean matches(SsqFilterBean bean, List<Integer> reds, List<Integer> blues,
                                   int redSmallMax, int zoneSize, int blueSmallMax) {
        // Value names may carry spaces, so they are trimmed before any comparison.
        String name = bean.getName().trim();
        switch (bean.getType()) {
            case 1: //和值
                int sum = 0;
                for (int r : reds) {
                    sum += r;
                }
                // Sum example: reds 1, 5, 9, 14, 22, 30 sum to 81, which passes a value named
                // "80-90".
                return inRange(sum, name);
            case 2: //AC值
                return inRange(acValue(reds), name);
            case 3: //跨度
                // The span uses the first and last red, which are the smallest and largest only
                // because the reds are ascending.
                return inRange(reds.get(reds.size() - 1) - reds.get(0), name);
            case 4: //红球奇偶比 奇数个数:偶数个数
                return name.equals(ratio(reds, 0, 0));
            case 5: //红球质合比 质数个数:合数个数
                return name.equals(ratio(reds, 1, 0));
            case 6: //红球小大比 小号个数:大号个数
                return name.equals(ratio(reds, 2, redSmallMax));
            case 7: //三区比
                int[] zones = new int[3];
                for (int r : reds) {
                    // The zone is (r-1)/zoneSize capped at 2. With zones of 11, red 11 goes to
                    // zone 0, red 12 to zone 1 and red 33 to zone 2.
                    zones[Math.min((r - 1) / zoneSize, 2)]++;
                }
                return name.equals(zones[0] + ":" + zones[1] + ":" + zones[2]);
            case 8: //红蓝重复：与红球相同的蓝球个数
                int repeat = 0;
                for (int b : blues) {
                    // Each blue counts once if any red has the same number; with two blues, each
                    // is checked on its own.
                    if (reds.contains(b)) {
                        repeat++;
                    }
                }
                return inRange(repeat, name);
            case 9: //蓝球奇偶
                // A single blue is named by one character (奇 or 偶); two blues use a count ratio
                // such as "1:1".
                return name.equals(blues.size() == 1 ? (blues.get(0) % 2 == 1 ? "奇" : "偶") : ratio(blues, 0, 0));
            case 10: //蓝球质合
                return name.equals(blues.size() == 1 ? (isPrime(blues.get(0)) ? "质" : "合") : ratio(blues, 1, 0));
            case 11: //蓝球大小，两个蓝球时为小号个数:大号个数
                return name.equals(blues.size() == 1 ? (blues.get(0) > blueSmallMax ? "大" : "小") : ratio(blues, 2, blueSmallMax));
        }
        // Unknown types never filter a ticket out.
        return true;
    }

    /**
     * AC值：红球两两之差中不同正数的个数减去(红球个数-1)
     */
    static int acValue(List<Integer> reds) {
        // AC example: reds 1 to 6 have the differences 1 to 5, which is five distinct values;
        // minus 5 this gives 0.
        List<Integer> diffs = new ArrayList<>();
        for (int i = 0; i < reds.size(); i++) {
            for (int j = i + 1; j < reds.size(); j++) {
                int d = Math.abs(reds.get(j) - reds.get(i));
                // d > 0 skips pairs of equal numbers, and the contains check keeps each difference
                // only once.
                if (d > 0 && !diffs.contains(d)) {
                    diffs.add(d);
                }
            }
        }
        return diffs.size() - (reds.size() - 1);
    }

    /**
     * kind 0：奇:偶；1：质:合（1算质数）；2：小:大（不大于smallMax为小）
     */
    private static String ratio(List<Integer> numbers, int kind, int smallMax) {
        int first = 0;
        for (int n : numbers) {
            // Kind 0 counts odd numbers, kind 1 primes, and kind 2 numbers not above smallMax; the
            // rest form the second part. For example, reds 1 to 6 with kind 0 give "3:3".
            if (kind == 0 ? n % 2 == 1 : kind == 1 ? isPrime(n) : n <= smallMax) {
                first++;
            }
        }
        return first + ":" + (numbers.size() - first);
    }

    /**
     * 彩票里1算质数
     */
    static boolean isPrime(int n) {
        // 1 passes both checks and counts as prime, while 0 and negative numbers do not.
        if (n < 1) {
            return false;
        }
        // Trial division runs up to the square root, so 2 and 3 skip the loop and are prime.
        for (int i = 2; i * i <= n; i++) {
            if (n % i == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * name为单个数"a"或闭区间"a-b"
     */
    static boolean inRange(int value, String name) {
        try {
            // Searching from index 1 lets a leading minus sign stay part of the first number.
            // "5-10" splits at the dash into 5 and 10, both inclusive.
            int dash = name.indexOf('-', 1);
            if (dash < 0) {
                return value == Integer.parseInt(name.trim());
            }
            return value >= Integer.parseInt(name.substring(0, dash).trim())
                    && value <= Integer.parseInt(name.substring(dash + 1).trim());
        } catch (NumberFormatException e) {
            // A name that is neither a number nor a range matches nothing.
            return false;
        }
    }
}
