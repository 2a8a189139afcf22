/*
 * Mutable holder for one int value, kept in lists by VarietyHolderInfo.
 */
package com.norvaza.tlby.widget.animation;

public class ChangeRecord {
    public int value;
}
