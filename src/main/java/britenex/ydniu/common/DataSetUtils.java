/*
 * Pairs each name from R.array.member_actions with the icon at the same position to build the
 * member-center entries.
 */
package britenex.ydniu.common;

import android.content.Context;

import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.MemberAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心的入口列表，顺序即UserCenter中1..8的位置；存有未读消息（AppStr.UNREAD_MSG为"1"）时消息建议（下标5）带红点
 */
public class DataSetUtils {

    public static List<MemberAction> getMemberActions(Context context) {
        String[] names = context.getResources().getStringArray(R.array.member_actions);
        // The icon order must match the order of the string array, because entries are paired by
        // index.
        int[] icons = {R.mipmap.member_account, R.mipmap.member_bet, R.mipmap.member_chase, R.mipmap.member_bind,
                R.mipmap.member_reward, R.mipmap.member_msg, R.mipmap.member_customized, R.mipmap.member_service};
        List<MemberAction> actions = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            actions.add(new MemberAction(names[i], icons[i]));
        }
        // Setting state 1 on entry 5 marks the unread dot; any stored value other than "1" leaves
        // every state untouched.
        if ("1".equals(PreferencesUtil.getString(context, AppStr.UNREAD_MSG))) {
            actions.get(5).setState(1);
        }
        return actions;
    }
}
