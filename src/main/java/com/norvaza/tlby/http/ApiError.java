package com.norvaza.tlby.http;

/**
 * 业务错误标记：消息可直接展示给用户
 */
public interface ApiError {
}
