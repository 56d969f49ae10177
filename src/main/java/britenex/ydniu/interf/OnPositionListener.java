/*
 * Implementers must subtract one to index a zero-based list.
 */
package britenex.ydniu.interf;

/**
 * 列表项点击回调：position为从1开始的位置
 */
public interface OnPositionListener {
    void onPositionClick(int position);
}
