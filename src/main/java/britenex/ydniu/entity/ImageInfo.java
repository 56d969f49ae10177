/*
 * Maps rows of tb_ImageInfo to an id plus two strings that are exposed read-only, with only the id
 * settable.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_ImageInfo")
public class ImageInfo {
    /**
     * Id is an ordinary column, not an ORMLite id field, so the DAO cannot update or delete rows
     * by id.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private String ImageUrl;
    @DatabaseField
    private String Url;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getUrl() {
        return Url;
    }
}
