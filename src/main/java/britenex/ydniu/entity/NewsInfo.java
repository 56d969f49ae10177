/*
 * Maps one stored news item to the tb_NewsInfo table. It combines content columns, such as the
 * title, description, image and video URLs, with grouping columns that NewsInfoDao sets and
 * filters on. The DAO queries name columns by field name, so renaming index, type, lotteryID,
 * TypeCode or LotCode breaks those queries.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_NewsInfo")
public class NewsInfo {


    public String getLotteryID() {
        return lotteryID;
    }

    public void setLotteryID(String lotteryID) {
        this.lotteryID = lotteryID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Local key that ORMLite generates on insert, separate from the Id column, which is stored as
     * given.
     */
    @DatabaseField(generatedId = true)
    public int _id;

    public String getVedioUrl() {
        return VedioUrl;
    }

    public String getDescription() {
        return Description;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Group number that NewsInfoDao writes before every insert and filters on in every query and
     * delete.
     */
    @DatabaseField
    public int index;

    @DatabaseField
    public int AotherId;

    /**
     * Matched together with index and TypeCode by the TypeCode/LotCode query and delete; it is
     * never set by the DAO, so it must already be on the object.
     */
    @DatabaseField
    public String LotCode;

    @DatabaseField
    public String LotName;

    @DatabaseField
    public String Source;


    @DatabaseField
    public int TypeId;



    /**
     * Set only by saveAllWithLotteryIdAndType and matched together with lotteryID and index.
     */
    @DatabaseField
    public int type;

    @DatabaseField
    public String lotteryID;


    @DatabaseField
    public String TypeName;



    @DatabaseField
    public  String UpdateTime;

    @DatabaseField
    public  int ReadCount;

    public String getContents() {
        return Contents;
    }

    @DatabaseField
    private String Description;
    /**
     * Plain column stored as given, so several rows may share one value; uniqueness holds only for
     * _id.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private int LotId;
    @DatabaseField
    private String AotherName;
    @DatabaseField
    private String ImageUrl;
    @DatabaseField
    private String Title;
    @DatabaseField
    private String VedioUrl;
    @DatabaseField
    private String Contents;
    /**
     * Public so it can be filled directly; like LotCode it is never set by the DAO.
     */
    @DatabaseField
    public String TypeCode;
    @DatabaseField
    private String ShortTitle;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public int getLotId() {
        return LotId;
    }

    public void setLotId(int lotId) {
        LotId = lotId;
    }

    public String getLotName() {
        return LotName;
    }

    public void setLotName(String lotName) {
        LotName = lotName;
    }

    public String getLotCode() {
        return LotCode;
    }




    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getAotherName() {
        return AotherName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }
}
