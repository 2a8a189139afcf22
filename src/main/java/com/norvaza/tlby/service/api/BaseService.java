package com.norvaza.tlby.service.api;

/**
 * 基础服务接口标记
 */
public interface BaseService {
}
