/*
 * Public fields only, with no constructor logic or checks.
 */
package britenex.ydniu.entity;

/**
 * 搜索到的用户
 */
public class SearchUserBean {
    public String Name;
    public String Code;
    public String FaceImageCode;
    public int Fans;
}
