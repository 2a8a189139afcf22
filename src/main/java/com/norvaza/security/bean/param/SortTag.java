/*
 * An empty class with no fields or methods, so it carries no values.
 */
package com.norvaza.security.bean.param;

public class SortTag {}
