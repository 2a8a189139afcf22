/*
 * Struct-annotated class with no fields, so it carries no data.
 */
package com.norvaza.security.bean.request.impl;

import com.norvaza.security.struct.StructClass;

@StructClass
public class LoginInfo {
}
