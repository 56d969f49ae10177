package stubserver;

/** One remote method of the stand-in server ("Class.Method"); its return value becomes AppCall.Result. */
public interface Handler {
    Object handle(Call call);
}
