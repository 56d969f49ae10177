/*
 * Holds one feedback entry with its reply status and score as plain fields with a getter and
 * setter each; nothing here checks or derives any value.
 */
package britenex.ydniu.entity;

public class SuggestDetails {
    private long Id; // 编号ID
    private String Title; //标题
    private String Content; //内容
    private String InitTime;  //初始化时间
    /**
     * Held as a String rather than a boolean, so callers must compare its text to learn the reply
     * state.
     */
    private String IsReply; //是否已回复
    private String ReplyTime;  //回复时间
    /**
     * Any int is accepted, since the setter assigns without a range check.
     */
    private int Score;  //分数
    /**
     * Stored and returned unchanged by its getter and setter.
     */
    private int ROWSTAT;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getInitTime() {
        return InitTime;
    }

    public void setInitTime(String initTime) {
        this.InitTime = initTime;
    }

    public String getIsReply() {
        return IsReply;
    }

    public void setIsReply(String isReply) {
        this.IsReply = isReply;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        this.ReplyTime = replyTime;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        this.Score = score;
    }

    public int getROWSTAT() {
        return ROWSTAT;
    }

    public void setROWSTAT(int rowStat) {
        this.ROWSTAT = rowStat;
    }
}
