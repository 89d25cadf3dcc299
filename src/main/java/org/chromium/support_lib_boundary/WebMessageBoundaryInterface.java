/*
 * Payload and ports are returned as raw InvocationHandlers rather than typed boundary interfaces;
 * getData gives the message text.
 */
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/**
 * A message posted from a page: its string data, payload and ports.
 */
public interface WebMessageBoundaryInterface {
    String getData();

    InvocationHandler getMessagePayload();

    InvocationHandler[] getPorts();
}
