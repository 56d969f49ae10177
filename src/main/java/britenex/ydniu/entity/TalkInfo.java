/*
 * ORMLite row with public fields and no checks; _id is the local key while Id is a separate stored
 * column, and type is set by TalkInfoDao.replaceTalks before insert.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 帖子：作者，所在模块，标题，内容，发表时间。type 是本地缓存的分组（关注的帖子为 8888）。
 */
@DatabaseTable(tableName = "tb_TalkInfo")
public class TalkInfo {
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    public int type;
    @DatabaseField
    public int Id;
    @DatabaseField
    public String UserName;
    @DatabaseField
    public String FaceImageCode;
    @DatabaseField
    public String UserCode;
    @DatabaseField
    public String ModuleName;
    @DatabaseField
    public String Title;
    @DatabaseField
    public String Content;
    @DatabaseField
    public String CreateTime;
}
