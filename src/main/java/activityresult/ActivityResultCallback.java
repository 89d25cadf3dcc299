/*
 * Single-method callback that receives an activity result as an untyped Object.
 */
package activityresult;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
