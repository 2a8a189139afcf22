package com.scwang.smartrefresh.layout;

final public class a_2 {
    public static final boolean a = false;
    public static final String b = "com.scwang.smartrefresh.layout";
    public static final String c = "release";
    public static final String d = "";
    public static final int e = 35;
    public static final String f = "1.7.5";
}
