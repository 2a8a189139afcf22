/*
 * Field-less event type; an instance carries no data beyond its class.
 */
package com.norvaza.security.event;

public class ReadyCompleteEvent {
}
