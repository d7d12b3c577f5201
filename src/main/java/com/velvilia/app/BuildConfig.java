package com.velvilia.app;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.velvilia.app";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 371;
    public static final String VERSION_NAME = "6.6.8";
}
