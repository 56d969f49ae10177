package britenex.ydniu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_ID = "hd.ssqdx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "caipiaoDaXue";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.1";
}
