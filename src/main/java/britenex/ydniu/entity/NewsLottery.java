/*
 * Maps one stored lottery entry with a generated local key and read-only id, flag, name and code
 * columns, which NewLotteryDao replaces and reads as a whole table.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Description：table tab_NewsLottery
 */
@DatabaseTable(tableName = "tab_NewsLottery")
public class NewsLottery {
    /**
     * Generated on insert by ORMLite and distinct from Id, which is a plain column with no
     * uniqueness rule.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    public int getId() {
        return Id;
    }

    public String getUpdateFlag() {
        return UpdateFlag;
    }

    public String getName() {
        return Name;
    }

    public String getCode() {
        return Code;
    }

    @DatabaseField
    private int Id;

    @DatabaseField
    private String UpdateFlag;
    @DatabaseField
    private String Name;

    @DatabaseField
    private String Code;
}
