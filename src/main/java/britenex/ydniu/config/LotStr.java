/*
 * Keys that one screen uses to put extras into an Intent or Bundle and another to read them; both
 * must use the same constant, or the read finds nothing.
 */
package britenex.ydniu.config;

/**
 * Intent-extra and bundle keys of the lottery screens.
 */
public class LotStr {

    /** The lottery id (int). */
    public static final String LOTTERY_ID = "lotteryId";

    public static final String LOTTERY_NAME = "name";
    public static final String LOTTERY_TITLE = "title";
    public static final String LOTTERY_PATH = "lotteryPath";

    /** The address of the page a banner opens. */
    public static final String urlKey = "url";

    /** Sign-up steps: the phone number and the SMS code. */
    public static final String phoneKey = "phone";
    public static final String codeKey = "code";
}
