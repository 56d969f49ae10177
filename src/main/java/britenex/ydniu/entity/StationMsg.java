/*
 * Getter-only holder: nothing here sets or changes the fields, so marking a message read or
 * loading its Content means getting a new object.
 */
package britenex.ydniu.entity;

/**
 * 站内信：State为0时未读，Content由User.GetMessageById取得
 */
public class StationMsg {
    private int Id;
    private String Title;
    private String Content;
    private String InitTime;
    private int State;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getInitTime() {
        return InitTime;
    }

    public int getState() {
        return State;
    }
}
