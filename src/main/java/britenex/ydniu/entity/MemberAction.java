/*
 * Name and icon are fixed at construction; only state changes later, starting at 0, so no red dot
 * shows until setState(1) is called.
 */
package britenex.ydniu.entity;

/**
 * 会员中心的一个入口：名称、图标，state为1时显示红点
 */
public class MemberAction {
    private String name;
    private int icon;
    private int state;

    public MemberAction(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
