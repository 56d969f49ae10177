/*
 * ORMLite row for one talk module; every getter and setter passes the value through unchanged,
 * with no checks or defaults beyond Java's.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 圈子模块：id，名称，简介，背景图编码
 */
@DatabaseTable(tableName = "tb_TalkModule")
public class TalkModule {
    @DatabaseField(generatedId = true)
    public int _id;
    /**
     * An ordinary column, separate from the generated _id, so nothing here stops two stored rows
     * from sharing the same Id.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String Description;
    @DatabaseField
    private String AppBgUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAppBgUrl() {
        return AppBgUrl;
    }

    public void setAppBgUrl(String appBgUrl) {
        AppBgUrl = appBgUrl;
    }
}
