/*
 * ORMLite row of one news column; sort orders the columns when NewsColumnBeanDao reads them, and
 * selected is stored but has no getter here.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 资讯栏目：栏目名，彩种id（"推荐"栏目为多个id以","连接），排序，是否选中
 */
@DatabaseTable(tableName = "tb_NewsColumn")
public class NewsColumnBean {
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String lottery_id;
    @DatabaseField
    private int sort;
    @DatabaseField
    private boolean selected;

    /**
     * No-argument constructor ORMLite needs to build the rows it loads; the four-argument one is
     * for new rows.
     */
    public NewsColumnBean() {
    }

    public NewsColumnBean(String name, String lotteryId, int sort, boolean selected) {
        this.name = name;
        this.lottery_id = lotteryId;
        this.sort = sort;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getLottery_id() {
        return lottery_id;
    }
}
