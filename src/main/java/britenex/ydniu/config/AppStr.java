/*
 * Holds string constants shared across screens: preference keys, intent-extra keys, the paged-list
 * key and the image suffix. It also holds three mutable fields for reaching the API through a
 * proxy, which stay empty until they are set while the app runs.
 */
package britenex.ydniu.config;

/**
 * Preference keys, intent-extra keys and the run-time proxy settings.
 */
public class AppStr {

    /** Preference key: whether the pay password is shown/required (SoftApplication reads it). */
    public static final String PAY_PWD_SHOW_TYPE = "payPwdShowType";
    /** Preference key: sales suspended. */
    public static final String STOP_SALE = "stopSale";
    /** Preference key: remember the password on Login1 ("1"/"0"). */
    public static final String SAVE_PWD_KEY = "savePwd";
    /** Preference key: unread site messages exist ("1"/"0"). */
    public static final String UNREAD_MSG = "unreadMsg";

    /** Intent-extra keys of a web page: its URL and its title. */
    public static final String URL_PATH = "path";
    public static final String URL_TITLE = "title";

    /** Key of the list inside a paged Result. */
    public static final String listKey = "List";
    /** Suffix of image file names on the image host. */
    public static final String IMG_SUFFIX = ".jpg";

    /** Address the API is reached through, its Host header and the certificate host; "" while unset. */
    public static String proxyUrl = "";
    /**
     * Unlike the keys above, these are not final and may be reassigned while the app runs.
     */
    public static String proxyHost = "";
    public static String certHost = "";
}
