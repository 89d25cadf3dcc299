/*
 * Gathers the inputs for memory sizing: the ActivityManager, the display metrics wrapped in an
 * ApiClient, and a multiplier.
 */
package cache.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import input.commit.ApiClient;

public final class MemoryMetrics {
  public static final int DEFAULT_MULTIPLIER = Build.VERSION.SDK_INT < 26 ? 4 : 1;
  public final Context context;
  public final ActivityManager activityManager;
  public final ApiClient displayMetrics;
  public float multiplier = DEFAULT_MULTIPLIER;

  public MemoryMetrics(Context context) {
    this.context = context;
    this.activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    this.displayMetrics = new ApiClient(context.getResources().getDisplayMetrics(), 1);

    // On API 26 and up, a low-RAM device drops the multiplier to 0, overriding the default of 1.
    if (Build.VERSION.SDK_INT >= 26
        && activityManager.isLowRamDevice()) {
      multiplier = 0;
    }
  }
}
