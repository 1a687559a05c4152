package com.telmeno.core.base.common;

/**
 * Marks the SDK's screens (activities, fragments) that a route can lead to; the route holder
 * keeps the class of the one to open next.
 */
public interface BaseComponent {
}
