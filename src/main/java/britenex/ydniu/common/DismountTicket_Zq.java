/*
 * Enumerates combinations by keeping k ascending positions into items and advancing them like an
 * odometer.
 */
package britenex.ydniu.common;

import java.util.ArrayList;

/**
 * 拆票：从号码中取k个的全部组合
 */
public class DismountTicket_Zq {

    /**
     * 按输入顺序的字典序列出items中取k个的全部组合，例如(1,2,3)取2个得1,2 / 1,3 / 2,3。
     * k为0时得到一个空组合；k大于个数或小于0时没有组合。
     */
    public static ArrayList<Integer[]> combine(Integer[] items, int k) {
        ArrayList<Integer[]> result = new ArrayList<>();
        if (k < 0 || k > items.length) {
            return result;
        }
        int[] pos = new int[k];
        for (int i = 0; i < k; i++) {
            pos[i] = i;
        }
        while (true) {
            Integer[] one = new Integer[k];
            for (int i = 0; i < k; i++) {
                one[i] = items[pos[i]];
            }
            result.add(one);
            int i = k - 1;
            // Position i is at its last usable value when it equals items.length - k + i. With 3
            // items and k = 2, that value is 1 for i = 0 and 2 for i = 1.
            while (i >= 0 && pos[i] == items.length - k + i) {
                i--;
            }
            if (i < 0) {
                return result;
            }
            // Later positions restart just after the advanced one, which keeps them strictly
            // increasing: (0,2) becomes (1,2).
            pos[i]++;
            for (int j = i + 1; j < k; j++) {
                pos[j] = pos[j - 1] + 1;
            }
        }
    }
}
