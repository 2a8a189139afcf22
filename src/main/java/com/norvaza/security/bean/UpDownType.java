/*
 * Seven distinct int flag codes from 0 to 6. They are sequential values, not bits, so OR-ing them
 * would collide; for example, 1 | 2 equals 3.
 */
package com.norvaza.security.bean;

public class UpDownType {
    /* 0 无 */
    public static final int UDE_FLAG_NONE = 0;
    /* 1 摘要 */
    public static final int UDE_FLAG_ABSTRACT = 1;
    public static final int UDE_FLAG_PERCENT = 2;
    public static final int UDE_FLAG_HIGH_LOW_LIMIT = 3;
    public static final int UDE_FLAG_HIGH_LOW_LIMIT_BREAK = 4;
    public static final int UDE_FLAG_HIGH_LOW_LIMIT_AGAIN = 5;
    public static final int UDE_FLAG_HIGH_LOW_LIMIT_CONTINUE = 6;
}
