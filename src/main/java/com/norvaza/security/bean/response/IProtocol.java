/*
 * Empty generic marker interface that ArrayObserver and ObjectObserver implement with their
 * payload type.
 */
package com.norvaza.security.bean.response;

public interface IProtocol<T> {

}
