/*
 * Returns the build's version name from the generated BuildConfig class.
 */
package britenex.ydniu.entity;

import britenex.ydniu.BuildConfig;

/**
 * The app version sent in the AppVersion header of each request.
 */
public class AppVersion {

    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
