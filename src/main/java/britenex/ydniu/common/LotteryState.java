/*
 * Maps play-type ids to play names through a fixed table filled once when the class loads. Each id
 * is a lottery id followed by a two-digit play number, so "3902" is lottery 39, play 02.
 */
package britenex.ydniu.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 玩法编号（彩种id加序号，如双色球501）与玩法名称
 */
public class LotteryState {
    private static final Map<String, String> TYPE_NAMES = new HashMap<>();

    static {
        TYPE_NAMES.put("501", "单式");
        TYPE_NAMES.put("502", "复式");
        TYPE_NAMES.put("503", "胆拖");
        TYPE_NAMES.put("3901", "单式");
        TYPE_NAMES.put("3902", "复式");
        TYPE_NAMES.put("3903", "胆拖");
        TYPE_NAMES.put("601", "直选");
        TYPE_NAMES.put("602", "组三");
        TYPE_NAMES.put("603", "组六");
    }

    /**
     * 未知编号返回空串
     */
    public static String getTypeName(String typeId) {
        String name = TYPE_NAMES.get(typeId);
        // Unknown ids, and null, give "" rather than null.
        return name == null ? "" : name;
    }
}
