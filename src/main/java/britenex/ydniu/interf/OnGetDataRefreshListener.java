/*
 * Implementers must check data for null before using it with pageIndex.
 */
package britenex.ydniu.interf;

/**
 * Hands a loaded page of data (null when loading failed) and its page index to the screen.
 */
public interface OnGetDataRefreshListener {
    void onGetDataRefresh(Object data, int pageIndex);
}
