package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Rows in tb_Open_childObj, a table DatabaseHelper creates; nothing reads its columns.
 */
@DatabaseTable(tableName = "tb_Open_childObj")
public class Open_childObj {

    /** Local key, filled by ORMLite on insert. */
    @DatabaseField(generatedId = true)
    public int _id;
}
