/*
 * Implementers get no arguments, so they cannot tell which dialog closed.
 */
package britenex.ydniu.interf;

/**
 * 弹出框关闭回调
 */
public interface OnDialogDismissListener {
    void onDismiss();
}
