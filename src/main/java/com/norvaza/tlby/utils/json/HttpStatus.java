/*
 * Holds a response status where only 1 counts as valid, so the -9999 default stays invalid until
 * it is set.
 */
package com.norvaza.tlby.utils.json;

public class HttpStatus {
    public int status = -9999;

    public boolean isCodeInvalid(){
        return status != 1;
    }
}
