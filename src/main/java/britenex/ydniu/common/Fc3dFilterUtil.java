/*
 * Removes three-digit numbers from a list when any enabled condition rejects them. filterDirect
 * and filterGroup only choose which attribute kinds apply, in the order their condition lists are
 * passed. filter then walks each number through those kinds and stops at the first failure. Each
 * attribute is computed from the digits and compared as text with the names of the selected
 * values.
 */
package britenex.ydniu.common;

import britenex.ydniu.entity.SsqFilterBean;

import java.util.Iterator;
import java.util.List;

/**
 * 福彩3D过滤：在原列表中删去不符合条件的号码（不改动每个号码本身）。
 * 第k个条件列表只在过滤指标第k项选中、且该列表至少选中一个值时起作用；号码的属性等于选中值之一才保留；各条件同时满足。
 */
public class Fc3dFilterUtil {
    /**
     * These are attribute kinds that pick the test in matches; they are not positions in index.
     */
    private static final int DOUBLE_CODE = 0, SUM = 1, DX = 2, JO = 3, ZH = 4, SPAN = 5, SAME = 6, CHU3 = 7;
    private static Fc3dFilterUtil instance;

    public static synchronized Fc3dFilterUtil getInstance() {
        if (instance == null) {
            instance = new Fc3dFilterUtil();
        }
        return instance;
    }

    /**
     * 直选：过滤指标依次为二码组合、和值、大小、奇偶、质合、跨度、同号、除3余数
     */
    public void filterDirect(List<List<Integer>> lists, List<SsqFilterBean> index, List<SsqFilterBean> doubleCode,
                             List<SsqFilterBean> andValue, List<SsqFilterBean> dx, List<SsqFilterBean> jo,
                             List<SsqFilterBean> zh, List<SsqFilterBean> span, List<SsqFilterBean> sameNumber,
                             List<SsqFilterBean> chu3) {
        filter(lists, index, new int[]{DOUBLE_CODE, SUM, DX, JO, ZH, SPAN, SAME, CHU3},
                doubleCode, andValue, dx, jo, zh, span, sameNumber, chu3);
    }

    /**
     * 组三、组六：没有同号，过滤指标依次为二码组合、和值、大小、奇偶、质合、跨度、除3余数
     */
    public void filterGroup(List<List<Integer>> lists, List<SsqFilterBean> index, List<SsqFilterBean> doubleCode,
                            List<SsqFilterBean> andValue, List<SsqFilterBean> dx, List<SsqFilterBean> jo,
                            List<SsqFilterBean> zh, List<SsqFilterBean> span, List<SsqFilterBean> chu3) {
        // Group lists have no same-number condition, so index position 6 here refers to 除3余数,
        // unlike in the direct list.
        filter(lists, index, new int[]{DOUBLE_CODE, SUM, DX, JO, ZH, SPAN, CHU3},
                doubleCode, andValue, dx, jo, zh, span, chu3);
    }

    @SafeVarargs
    private static void filter(List<List<Integer>> lists, List<SsqFilterBean> index, int[] kinds,
                               List<SsqFilterBean>... conditions) {
        // Removing through the iterator keeps the loop valid while the list shrinks.
        Iterator<List<Integer>> it = lists.iterator();
        while (it.hasNext()) {
            List<Integer> digits = it.next();
            for (int k = 0; k < kinds.length; k++) {
                // index, kinds and conditions are read at the same position k, so index must hold
                // at least as many entries as there are kinds.
                if (index.get(k).isSelected && !matches(kinds[k], conditions[k], digits)) {
                    it.remove();
                    // break stops checking a number that is already removed, since a second remove
                    // on the same step would throw.
                    break;
                }
            }
        }
    }

    /**
     * 没有选中值时不限制；否则属性等于某个选中值才算符合
     */
    private static boolean matches(int kind, List<SsqFilterBean> values, List<Integer> digits) {
        boolean any = false;
        for (SsqFilterBean bean : values) {
            if (bean.isSelected) {
                any = true;
                if (matches(kind, bean.getName().trim(), digits)) {
                    return true;
                }
            }
        }
        // Reached only when no selected value matched; it returns true only when nothing was
        // selected.
        return !any;
    }

    private static boolean matches(int kind, String name, List<Integer> digits) {
        // max and min come from the first three digits.
        int max = Math.max(digits.get(0), Math.max(digits.get(1), digits.get(2)));
        int min = Math.min(digits.get(0), Math.min(digits.get(1), digits.get(2)));
        switch (kind) {
            case DOUBLE_CODE: //二码"xy"：号码含x和y（x与y相同时须出现两次）
                // For the digits 3,1,2, "12" passes because both digits are present, while "11"
                // fails because 1 appears only once.
                int x = name.charAt(0) - '0', y = name.charAt(1) - '0';
                if (x == y) {
                    return count(digits, x) >= 2;
                }
                return count(digits, x) > 0 && count(digits, y) > 0;
            case SUM:
                // Whether the sum fits name is decided by SsqFilterUtils.inRange.
                return SsqFilterUtils.inRange(digits.get(0) + digits.get(1) + digits.get(2), name);
            case SPAN:
                return SsqFilterUtils.inRange(max - min, name);
            case DX: //直选按百十个位"大小小"，组选为 大:小 个数比；大为5-9
            case JO: //"奇偶偶" 或 奇:偶
            case ZH: //"质合合" 或 质:合，质数为1、2、3、5、7
                String[] words = kind == DX ? new String[]{"大", "小"} : kind == JO ? new String[]{"奇", "偶"} : new String[]{"质", "合"};
                StringBuilder pattern = new StringBuilder();
                int first = 0;
                for (int d : digits) {
                    boolean isFirst = kind == DX ? d >= 5 : kind == JO ? d % 2 == 1 : SsqFilterUtils.isPrime(d);
                    pattern.append(words[isFirst ? 0 : 1]);
                    if (isFirst) {
                        first++;
                    }
                }
                // Both forms are tried. For the digits 7,2,3, DX builds 大小小 and counts one 大, so
                // the number matches either "大小小" or "1:2".
                return name.equals(pattern.toString()) || name.equals(first + ":" + (digits.size() - first));
            case SAME: //豹子：三个相同；组三：两个相同；组六：各不相同
                // max equal to min means all three digits are equal; otherwise any equal pair
                // makes two distinct values, so 3,3,5 gives 组三.
                int distinct = max == min ? 1 : (digits.get(0).equals(digits.get(1)) || digits.get(1).equals(digits.get(2))
                        || digits.get(0).equals(digits.get(2))) ? 2 : 3;
                return name.equals(distinct == 1 ? "豹子" : distinct == 2 ? "组三" : "组六");
            case CHU3: //除3余0、余1、余2的个数比
                int[] rem = new int[3];
                for (int d : digits) {
                    rem[d % 3]++;
                }
                // For the digits 7,2,3 the remainders 1,2,0 give one of each, so only "1:1:1"
                // matches.
                return name.equals(rem[0] + ":" + rem[1] + ":" + rem[2]);
        }
        // Not reached for the declared kinds; any other kind passes.
        return true;
    }

    private static int count(List<Integer> digits, int digit) {
        int n = 0;
        for (int d : digits) {
            if (d == digit) {
                n++;
            }
        }
        return n;
    }
}
