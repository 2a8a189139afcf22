/*
 * Field-less event type whose class alone distinguishes it from other events.
 */
package com.norvaza.security.event;

public class MonitorEvent {
}
