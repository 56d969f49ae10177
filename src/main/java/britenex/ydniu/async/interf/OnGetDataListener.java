/*
 * Callback taking an untyped result that callers cast, for example a String from EditNickNameAsync
 * or a LastIssue or null from GetLastIssueAsync.
 */
package britenex.ydniu.async.interf;

/**
 * Called with the result of a background job.
 */
public interface OnGetDataListener {
    void onGetData(Object data);
}
