/*
 * Gives each lottery id a sort weight for the draw list; the earlier an id appears in SORTED_IDS,
 * the larger its weight.
 */
package britenex.ydniu.common;

/**
 * 彩种工具
 */
public class LotteryUtils {
    /**
     * 开奖列表的排序：越靠前的彩种值越大，列表按它从大到小排；不在表中的彩种为 0
     */
    private static final int[] SORTED_IDS = {5, 39, 6, 63, 64, 13, 3, 1003, 1005, 10012};

    public static int getSortId(int lotteryId) {
        for (int i = 0; i < SORTED_IDS.length; i++) {
            if (SORTED_IDS[i] == lotteryId) {
                // With ten ids, 5 gets 10 and 10012 gets 1. An unlisted id gets 0, so it sorts
                // last in a descending sort.
                return SORTED_IDS.length - i;
            }
        }
        return 0;
    }
}
