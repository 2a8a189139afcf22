/*
 * Mutable holder for one boolean flag, which the only constructor sets to the passed value.
 */
package com.norvaza.tlby.event;

public class FlagHolder {

    public boolean enabled = true;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
