package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Rows in tb_Chase, a table DatabaseHelper creates; nothing reads its columns.
 */
@DatabaseTable(tableName = "tb_Chase")
public class Chase {

    /** Local key, filled by ORMLite on insert. */
    @DatabaseField(generatedId = true)
    public int _id;
}
