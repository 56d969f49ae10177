/*
 * Loads a text-to-emoji table once into a shared map and rewrites strings by replacing every key
 * with its value. init and convert lock the same instance, so a convert call that arrives during
 * loading waits for it to finish.
 */
package britenex.ydniu.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情：帖子里的表情文字（如"[微笑]"）换成表情符号。表情表在 assets/emoji，每行"文字,符号"。
 */
public class FaceConversionUtil {
    private static FaceConversionUtil instance;
    /**
     * Insertion order follows the file and replacements run in that order, which decides the
     * result when one key contains another.
     */
    private final Map<String, String> faces = new LinkedHashMap<>();

    public static synchronized FaceConversionUtil getInstance() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * 读入表情表（只读一次；较慢，放在子线程调用）
     */
    public synchronized void init(Context context) {
        // Only a non-empty map stops a reload, so a failed or empty read is tried again on the
        // next init.
        if (!faces.isEmpty()) {
            return;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                // Lines without exactly one comma are skipped.
                if (parts.length == 2) {
                    faces.put(parts[0], parts[1]);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把文字中的表情文字换成表情符号
     */
    public synchronized String convert(String text) {
        if (text == null) {
            return "";
        }
        for (Map.Entry<String, String> face : faces.entrySet()) {
            text = text.replace(face.getKey(), face.getValue());
        }
        return text;
    }
}
