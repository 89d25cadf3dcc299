/*
 * Single method that returns device details for a view as a JSON object.
 */
package tasks;

import android.view.View;

import org.json.JSONObject;

/**
 * Describes the device a view is shown on, for ad measurement.
 */
public interface TaskListener {
    JSONObject buildDeviceInfo(View view);
}
