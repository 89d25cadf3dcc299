// Stand-in for a Facebook SDK internal dialog (L_2); only the member the app's code calls.
package com.facebook.internal;

public interface L_2 {
    void cancel();
}
