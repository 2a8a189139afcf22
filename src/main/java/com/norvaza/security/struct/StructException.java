/*
 * Checked exception of the struct package that carries only a message.
 */
package com.norvaza.security.struct;

public class StructException extends Exception {
    public StructException(String message) {
        super(message);
    }
}
