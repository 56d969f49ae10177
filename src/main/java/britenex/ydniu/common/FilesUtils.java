/*
 * Keeps a list of past account names in a text file under the app's files directory, one per line,
 * with the latest name last. saveUserName reads the whole file, edits the list in memory and
 * writes every line back.
 */
package britenex.ydniu.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史登录账户，保存在应用目录的文件中，一行一个，最后一行为最近登录的账户
 */
public class FilesUtils {
    private static final String ACCOUNTS_FILE = "accounts.txt";

    /**
     * 读取历史账户，没有时返回空集合
     */
    public static List<String> readAccounts(Context context) {
        return readLines(new File(context.getFilesDir(), ACCOUNTS_FILE));
    }

    /**
     * 文件中的非空行（UTF-8）；文件不存在时为空集合
     */
    public static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        if (!file.exists()) {
            // A missing file is not an error, and the empty list lets callers treat it as having
            // no accounts.
            return lines;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0) {
                    lines.add(line);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * 保存账户
     *
     * @param toLast 已有的账户移到最后（作为最近登录的账户）；否则已有时不变
     */
    public static void saveUserName(Context context, String userName, boolean toLast) {
        if (userName == null || userName.length() == 0) {
            return;
        }
        List<String> accounts = readAccounts(context);
        // Matching is exact and case-sensitive. With toLast false, a known name leaves the file
        // untouched.
        if (accounts.contains(userName)) {
            if (!toLast) {
                return;
            }
            // remove(Object) drops the first equal entry before the name is appended at the end.
            accounts.remove(userName);
        }
        accounts.add(userName);
        try {
            // The file is rewritten from scratch, so order changes and removals are saved
            // together.
            Writer writer = new OutputStreamWriter(new FileOutputStream(new File(context.getFilesDir(), ACCOUNTS_FILE)), "UTF-8");
            for (String account : accounts) {
                writer.write(account + "\n");
            }
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
