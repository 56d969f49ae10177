/*
 * Provides static wrappers that send the password-reset and recommended-news calls through
 * PostData, both to the fixed service-one endpoint.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class LotterySchool {

    public static AppCall resetPassword(String phoneno, String verifycode, String passwordnew) {
        return PostData.requestWithServer(true, "User.ResetPassword", phoneno, verifycode, passwordnew);
    }

    public static AppCall getCommendNews() {
        return PostData.requestWithServer(true, "News.GetCommendNews");
    }

}
