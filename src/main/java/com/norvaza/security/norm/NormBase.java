/*
 * Base that supplies getNTime; its private nTime is never set, so subclasses override it.
 */
package com.norvaza.security.norm;

public class NormBase {
    private int nTime;

    public int getNTime() {
        return nTime;
    }
}
