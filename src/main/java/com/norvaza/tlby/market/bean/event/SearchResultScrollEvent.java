/*
 * Stateless BaseModel subclass; nothing but its class is conveyed.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;

public class SearchResultScrollEvent extends BaseModel {
}
