/*
 * getType picks the accessor to call: getAsString for a string payload, getAsArrayBuffer for
 * bytes.
 */
package org.chromium.support_lib_boundary;

/**
 * A message payload: type 0 a string, type 1 an array buffer.
 */
public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
