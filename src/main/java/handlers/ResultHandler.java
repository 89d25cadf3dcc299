/*
 * Receives an activity result once it is delivered.
 */
package handlers;

import activityresult.ActivityResult;

public interface ResultHandler {
    void invoke(ActivityResult result);
}
