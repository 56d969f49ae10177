/*
 * Result is an untyped Object, so implementers cast it after a null check.
 */
package britenex.ydniu.interf;

/**
 * 列表数据回调：result 为取到的列表，失败时为 null
 */
public interface OnRefreshList {
    void onResult(Object result);
}
