package stubserver;

/** Thrown by a handler: the call is answered with AppCall.Error = the given text and no Result. */
public final class Fail extends RuntimeException {
    public Fail(String error) {
        super(error);
    }
}
