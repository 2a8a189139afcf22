/*
 * Gives access to one lazily created ClassroomService. Neither this class nor its interface
 * declares any operations, so the instance has no behavior.
 */
package com.norvaza.tlby.service.local;

import com.norvaza.tlby.service.api.ClassroomService;

/**
 * 课堂本地服务实现
 */
public class LocalClassroomService implements ClassroomService {

    private static LocalClassroomService instance;

    public static LocalClassroomService getInstance() {
        if (instance == null) {
            instance = new LocalClassroomService();
        }
        return instance;
    }
}
