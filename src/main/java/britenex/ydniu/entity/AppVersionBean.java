/*
 * Server flags for optional entries; the static checks read the shared SoftApplication copy.
 */
package britenex.ydniu.entity;

import britenex.ydniu.SoftApplication;

/**
 * What the server allows this app version to show (SoftApplication.appVersion holds the current one).
 */
public class AppVersionBean {

    /** Whether the recharge and withdraw entries are shown. */
    public boolean ShowPay;

    /** Whether the notice (record) row is shown. */
    public boolean ShowRecord;

    public AppVersionBean() {
    }

    /**
     * False both when the flag is off and when no AppVersionBean has been stored yet; isShowRecord
     * works the same way.
     */
    public static boolean isShowPay() {
        return SoftApplication.appVersion != null && SoftApplication.appVersion.ShowPay;
    }

    public static boolean isShowRecord() {
        return SoftApplication.appVersion != null && SoftApplication.appVersion.ShowRecord;
    }
}
