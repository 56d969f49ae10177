/*
 * Builds and shows the app's alert dialogs and reports the user's choice through small callback
 * interfaces. The two-button dialogs share one builder, so confirm always maps to the positive
 * button and cancel to the negative one. Every callback may be null, in which case a button just
 * closes the dialog. Dialogs appear as soon as a method returns, so each method must be called on
 * the UI thread with a context that can host a window.
 */
package britenex.ydniu.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import britenex.ydniu.R;

/**
 * The app's standard dialogs.
 */
public class DialogUtils {

    /**
     * Callbacks for the two buttons of textDialog; closing the dialog with back or an outside tap
     * calls neither.
     */
    public interface DialogTextClick {
        void onConfirm();

        void onCancel();
    }

    /**
     * Callback for a single-button dialog such as showConfirmDialog.
     */
    public interface DialogConfirmClick {
        void onConfirm();
    }

    /**
     * Both buttons receive the text typed so far, so a caller can tell confirm from cancel without
     * reading the field.
     */
    public interface DialogMessageClick {
        void onConfirm(String text);

        void onCancel(String text);
    }

    /**
     * Receives the position of the tapped row in R.array.money_array.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * A new version is out: shows what it brings; 立即更新 confirms, 以后再说 cancels.
     */
    public static void showUpdateDialog(Context context, String content, final DialogTextClick click) {
        // The dialog is not cancelable, so back or an outside tap cannot close it and the user
        // must pick one of the two buttons.
        textDialog(context, "发现新版本", content, "立即更新", "以后再说", click)
                .setCancelable(false)
                .show();
    }

    /**
     * Asks whether to leave the app.
     */
    public static void showExitDialog(Context context, final DialogTextClick click) {
        // Left cancelable, so back closes it without calling either callback.
        textDialog(context, "提示", "确定要退出吗?", "确定", "取消", click)
                .show();
    }

    /**
     * A title and message whose positive button confirms and negative button cancels click (when given).
     */
    private static AlertDialog.Builder textDialog(Context context, String title, String message,
                                                  String confirm, String cancel, final DialogTextClick click) {
        // Returns the builder without showing it, so each caller can set cancelability before
        // calling show.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no callback the button still closes the dialog, because the dialog
                        // dismisses itself on any button.
                        if (click != null) {
                            click.onConfirm();
                        }
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (click != null) {
                            click.onCancel();
                        }
                    }
                });
    }

    /**
     * A message with one 确定 button, which calls click (when given). Nothing is shown while the
     * activity is finishing.
     */
    public static void showConfirmDialog(Context context, String message, boolean isFinishing,
                                         final DialogConfirmClick click) {
        // Showing a dialog for an activity that is finishing can fail with a bad window token, so
        // in that case the call does nothing.
        if (isFinishing) {
            return;
        }
        // Not cancelable, so the only way out is 确定, which calls click when one is given.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (click != null) {
                            click.onConfirm();
                        }
                    }
                })
                .show();
    }

    /**
     * Asks for the pay password and hands the typed text to click.
     */
    public static void showInputDialog(Context context, final DialogMessageClick click) {
        // A new field is created on each call, so no text carries over between dialogs.
        final EditText input = new EditText(context);
        // The password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint("请输入支付密码");
        new AlertDialog.Builder(context)
                .setTitle("支付密码")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (click != null) {
                            // The text is read when the button is tapped, not when the dialog is
                            // built.
                            click.onConfirm(input.getText().toString());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (click != null) {
                            click.onCancel(input.getText().toString());
                        }
                    }
                })
                .show();
    }

    /**
     * Lists the date ranges of R.array.money_array with selectedIndex ticked; a tap picks one.
     */
    public static void showItemSelectDialog(Context context, int selectedIndex, final OnItemSelectedListener listener) {
        // selectedIndex marks the ticked row, and -1 ticks none.
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(R.array.money_array, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Single-choice rows do not close the dialog on their own, so it is
                        // dismissed before the listener runs.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemSelected(which);
                        }
                    }
                })
                .show();
    }

    /**
     * 过滤条件的说明：code为双色球/大乐透的101-109、1010、1011，福彩3D的10101-10107
     */
    public static void showQuestionDialog(Context context, int code) {
        String[] tip;
        // 1010 and 1011 are separate codes that follow 109, not decimals of 101; the 3D codes
        // continue from 10101.
        switch (code) {
            case 101: tip = new String[]{"和值", "红球号码相加之和，如03,07,12,19,25,31的和值为97。"}; break;
            case 102: tip = new String[]{"AC值", "红球两两之差中不同数值的个数，减去红球个数再加1，表示号码的离散程度。"}; break;
            case 103: tip = new String[]{"跨度", "红球中最大号码与最小号码之差。"}; break;
            case 104: tip = new String[]{"奇偶比", "红球中奇数个数与偶数个数之比。"}; break;
            case 105: tip = new String[]{"质合比", "红球中质数个数与合数个数之比，1算作质数。"}; break;
            case 106: tip = new String[]{"小大比", "红球中小号个数与大号个数之比：双色球01-16、大乐透01-17为小号。"}; break;
            case 107: tip = new String[]{"三区比", "红球落在三个区的个数之比：双色球01-11、12-22、23-33，大乐透01-12、13-24、25-35。"}; break;
            case 108: tip = new String[]{"红蓝重复", "与某个红球号码相同的蓝球个数。"}; break;
            case 109: tip = new String[]{"蓝球奇偶", "蓝球是奇数还是偶数；大乐透为两个蓝球中奇数与偶数个数之比。"}; break;
            case 1010: tip = new String[]{"蓝球质合", "蓝球是质数还是合数，1算作质数；大乐透为两个蓝球中质数与合数个数之比。"}; break;
            case 1011: tip = new String[]{"蓝球大小", "双色球蓝球09-16为大、01-08为小；大乐透为两个蓝球中小号(01-06)与大号个数之比。"}; break;
            case 10101: tip = new String[]{"二码组合", "号码中含有的两个数字，如12表示含有1和2，11表示含有两个1。"}; break;
            case 10102: tip = new String[]{"和值", "三个数字相加之和，0-27。"}; break;
            case 10103: tip = new String[]{"大小", "5-9为大，0-4为小。直选按百、十、个位的形态，组选按大号与小号个数之比。"}; break;
            case 10104: tip = new String[]{"奇偶", "1、3、5、7、9为奇，0、2、4、6、8为偶。直选按百、十、个位的形态，组选按奇数与偶数个数之比。"}; break;
            case 10105: tip = new String[]{"质合", "1、2、3、5、7为质，0、4、6、8、9为合。直选按百、十、个位的形态，组选按质数与合数个数之比。"}; break;
            case 10106: tip = new String[]{"跨度", "三个数字中最大与最小之差，0-9。"}; break;
            case 10107: tip = new String[]{"除3余数", "三个数字除以3后余0、余1、余2的个数之比。"}; break;
            // An unknown code shows nothing.
            default: return;
        }
        // The button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(tip[0])
                .setMessage(tip[1])
                .setPositiveButton("知道了", null)
                .show();
    }
}
