package britenex.ydniu.config;

/**
 * Server addresses.
 */
public class ServerUrl {

    /** The main API endpoint. */
    public static String apiUrl = "http://api.company.example/";
}
