package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Rows in tb_LiveScoreInfo, a table DatabaseHelper creates; nothing reads its columns.
 */
@DatabaseTable(tableName = "tb_LiveScoreInfo")
public class LiveScoreInfo {

    /** Local key, filled by ORMLite on insert. */
    @DatabaseField(generatedId = true)
    public int _id;
}
