package com.norvaza.common.base;

/**
 * Model 层的基类
 */
public class BaseModel {
}
