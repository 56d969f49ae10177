/*
 * Forwards a user search to PostData.request as Index.SearchUser with keyword and page.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Index {
    //按关键字搜索用户，分页：Result {Rows, PageIndex}
    public static AppCall searchUser(String keyword, int page) {
        return PostData.request("Index.SearchUser", keyword, page);
    }
}
