package com.norvaza.tlby.bean;

/**
 * 无具体数据的通用返回
 */
public class NormalResponse {
}
