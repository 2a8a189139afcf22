package com.norvaza.tlby.bean;

/**
 * 请求参数基类，字段经 RequestBuilder 转为请求参数
 */
public class BaseRequest {

    public BaseRequest() {
    }
}
