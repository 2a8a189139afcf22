/*
 * Two public int constants: codeOne holds 1 and codeTwo holds 2.
 */
package com.norvaza.security;

public class Codes {
    public static final int codeOne = 1;
    public static final int codeTwo = 2;
}
