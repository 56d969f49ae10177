package britenex.ydniu.common;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Holds one lazily made shared instance with a helper that switches an EditText between showing
 * and masking its password. Swapping the transformation method can move the cursor, so
 * setSelection puts it back at the end of the text.
 */
public class UtilInstance {
    private static UtilInstance instance;

    public static UtilInstance getInstance() {
        if (instance == null) {
            instance = new UtilInstance();
        }
        return instance;
    }

    /**
     * 密码明文或密文显示，光标保持在末尾
     */
    public void setPasswordVisible(boolean visible, EditText editText) {
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(editText.getText().length());
    }
}
