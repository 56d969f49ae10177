/*
 * Serves both as the ORMLite row and as the signed-in user held in SoftApplication; isLogin reads
 * that shared field, not the database.
 */
package britenex.ydniu.entity;

import android.text.TextUtils;

import britenex.ydniu.SoftApplication;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The signed-in user: read by Gson from the server's replies and kept in tb_UserInfo.
 */
@DatabaseTable(tableName = "tb_UserInfo")
public class UserInfo {

    /** Local key, filled by ORMLite on insert. */
    @DatabaseField(generatedId = true)
    public int _id;

    /**
     * Separate from the generated _id; every save inserts a new row, so the same Id can appear in
     * several rows.
     */
    @DatabaseField
    public int Id;

    /** The user's code; empty while nobody is signed in. */
    @DatabaseField
    public String Code;

    /** Account name (the nickname shown on the me tab). */
    @DatabaseField
    public String Name;

    @DatabaseField
    public String FaceImageCode;

    @DatabaseField
    public String Mobile;

    @DatabaseField
    public double Balance;

    /**
     * No-argument constructor that ORMLite uses when loading rows; it leaves Code null, which
     * isLogin treats as signed out.
     */
    public UserInfo() {
    }

    public String getName() {
        return Name;
    }

    /**
     * Signed in when the current user has a code (a signed-out user is a fresh UserInfo).
     */
    public static boolean isLogin() {
        return SoftApplication.userInfo != null && !TextUtils.isEmpty(SoftApplication.userInfo.Code);
    }
}
