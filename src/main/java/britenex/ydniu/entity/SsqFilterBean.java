/*
 * isSelected is public and also has a setter; index and type can be set, but only type and name
 * are read back here, as index has no getter.
 */
package britenex.ydniu.entity;

/**
 * 一个可选的过滤值：名称、在数组中的位置、过滤类型（0 过滤指标，1 和值，2 AC值，3 跨度，4 红球奇偶，
 * 5 红球质合，6 红球小大，7 三区，8 红蓝重复，9 蓝球奇偶，10 蓝球质合，11 蓝球大小）及是否选中
 */
public class SsqFilterBean {
    public boolean isSelected;
    private String name;
    private int type;
    private int index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
