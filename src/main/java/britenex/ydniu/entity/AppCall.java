package britenex.ydniu.entity;

/**
 * The server's reply envelope, read by Gson: the field names are the JSON keys.
 */
public class AppCall {

    /** "" when the call succeeded, else the error text. */
    public String Error;

    /** The call's answer: a map, list, number, boolean or string as Gson reads it. */
    public Object Result;

    /** Signature of this reply; sent back with the next identical request. */
    public String ResponseSign;

    /** True when the reply is unchanged since the previous one: the caller reuses what it kept. */
    public boolean UsePool;
}
