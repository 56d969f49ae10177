/*
 * Picks random distinct indices with a partial Fisher–Yates shuffle.
 */
package britenex.ydniu.common;

import java.util.Random;

/**
 * 随机选号
 */
public class RandomNumber {

    /**
     * 在0..n-1中随机取k个互不相同的下标（k大于n时只取n个）
     */
    public static int[] randomIndices(int n, int k) {
        int[] all = new int[n];
        for (int i = 0; i < n; i++) {
            all[i] = i;
        }
        Random random = new Random();
        int count = Math.min(n, k);
        for (int i = 0; i < count; i++) {
            // j is drawn from i..n-1, so each step swaps a not-yet-chosen index into slot i. The
            // first count slots then hold a uniform pick with no repeats.
            int j = i + random.nextInt(n - i);
            int t = all[i];
            all[i] = all[j];
            all[j] = t;
        }
        int[] result = new int[count];
        System.arraycopy(all, 0, result, 0, count);
        return result;
    }
}
