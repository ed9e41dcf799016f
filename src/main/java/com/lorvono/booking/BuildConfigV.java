/*
 * Re-exports the build's application id, version code and version name, with the version code
 * turned into a String.
 */
package com.lorvono.booking;

public class BuildConfigV {
    public static final String APPLICATION_ID = BuildConfig.APPLICATION_ID;
    public static final String VERSION_CODE = String.valueOf(BuildConfig.VERSION_CODE);
    public static final String VERSION_NAME = BuildConfig.VERSION_NAME;
}
