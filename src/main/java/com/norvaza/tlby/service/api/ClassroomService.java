package com.norvaza.tlby.service.api;

/**
 * 课堂服务接口
 */
public interface ClassroomService extends BaseService {
}
