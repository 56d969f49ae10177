package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** One decoded request of the app's protocol: the remote name, the client id and the positional arguments. */
public final class Call {
    public final String method;
    public final String clientId;
    private final JsonArray args;

    Call(String method, String clientId, JsonArray args) {
        this.method = method;
        this.clientId = clientId;
        this.args = args;
    }

    public int size() {
        return args.size();
    }

    private JsonElement arg(int i) {
        if (i >= args.size()) {
            throw new Fail("参数不足: " + method + " 需要第 " + (i + 1) + " 个参数");
        }
        return args.get(i);
    }

    /** The argument as text (a number as written, e.g. "5"); null for a JSON null. */
    public String str(int i) {
        JsonElement e = arg(i);
        return e.isJsonNull() ? null : e.getAsString();
    }

    public int num(int i) {
        try {
            return (int) Double.parseDouble(arg(i).getAsString().trim());
        } catch (RuntimeException e) {
            if (e instanceof Fail) throw e;
            throw new Fail("参数错误: " + method + " 第 " + (i + 1) + " 个参数不是数字");
        }
    }

    public double dbl(int i) {
        try {
            return Double.parseDouble(arg(i).getAsString().trim());
        } catch (RuntimeException e) {
            if (e instanceof Fail) throw e;
            throw new Fail("参数错误: " + method + " 第 " + (i + 1) + " 个参数不是数字");
        }
    }

    public boolean bool(int i) {
        String s = str(i);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }
}
