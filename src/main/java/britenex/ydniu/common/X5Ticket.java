/*
 * Counts the tickets that lottery picks expand into, using combination for C(n, k), and prices the
 * last 双色球 or 大乐透 count. ssqBetCount and getTicketCount store their result in the static
 * lastCount. getAmount must therefore follow one of them, and it reflects whichever ran last
 * anywhere in the process.
 */
package britenex.ydniu.common;

/**
 * Bet counts: how many distinct tickets a pick makes. Every ticket costs 2 yuan.
 */
public class X5Ticket {
    /** The last 双色球/大乐透 count worked out, read by getAmount. */
    private static long lastCount;

    /**
     * Super Lotto (5 reds + 2 blues): every ticket holds all red dan and all blue dan, and is
     * filled up from the other picked balls, so C(red, 5 - redDan) × C(blue, 2 - blueDan).
     */
    public static long getTicketCount(int redCount, int blueCount, int redDan, int blueDan) {
        // For example, 7 reds and 3 blues with no dan give C(7,5)=21 × C(3,2)=3 = 63. Too few
        // picks make a factor 0.
        return lastCount = combination(redCount, 5 - redDan) * combination(blueCount, 2 - blueDan);
    }

    /**
     * Union Lotto (6 reds + 1 blue): C(red, 6 - redDan) red sets, each with every picked blue.
     */
    public static long ssqBetCount(int redCount, int blueCount, int redDan) {
        // For example, 8 reds, 2 blues and 1 red dan give C(8,5)=56 red sets × 2 = 112.
        return lastCount = combination(redCount, 6 - redDan) * blueCount;
    }

    /**
     * 3D by position: one digit from each position's picks, so the product of the three counts.
     */
    public static long countBets(int first, int second, int third) {
        // Casting the first factor makes the whole product use long arithmetic.
        return (long) first * second * third;
    }

    /**
     * 3D group six: any three different digits of the n picked, C(n, 3).
     */
    public static long countGroupSixBets(int n) {
        return combination(n, 3);
    }

    /**
     * 3D group three: a pair of the n picked digits, either one doubled, so 2 × C(n, 2) = n(n - 1).
     */
    public static long groupThreeBetCount(int n) {
        // For example, 4 digits give 2 × C(4,2) = 2 × 6 = 12.
        return 2 * combination(n, 2);
    }

    /**
     * The cost in yuan of the last 双色球/大乐透 count (ssqBetCount, getTicketCount): 2 per ticket.
     */
    public static long getAmount() {
        return 2 * lastCount;
    }

    /**
     * C(n, k), 0 when k is negative or larger than n.
     */
    public static long combination(int n, int k) {
        if (k < 0 || k > n) {
            return 0;
        }
        long result = 1;
        for (int i = 1; i <= k; i++) {
            // Multiplying before dividing keeps every step whole, because after step i the value
            // is C(n-k+i, i). For C(5,2): 1×4/1 = 4, then 4×5/2 = 10.
            result = result * (n - k + i) / i;
        }
        return result;
    }
}
