/*
 * Holds one response envelope: a numeric status, a message and a typed data payload.
 */
package com.norvaza.tlby.http;

public class HttpResult<T> {
    public int status;
    public String message;
    public T data;

    public HttpResult() {

    }
}
