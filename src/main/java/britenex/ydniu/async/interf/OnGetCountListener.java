/*
 * Callback for a single integer count; GetMyAttentionTalkCountAsync calls it on the main thread
 * only when a count was fetched.
 */
package britenex.ydniu.async.interf;

/**
 * 数量回调
 */
public interface OnGetCountListener {
    void onGetCount(int count);
}
