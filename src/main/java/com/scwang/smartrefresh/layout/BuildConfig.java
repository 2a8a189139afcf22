package com.scwang.smartrefresh.layout;

final public class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.scwang.smartrefresh.layout";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 35;
    public static final String VERSION_NAME = "1.7.5";
}
