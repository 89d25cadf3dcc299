// Stand-in for a Facebook SDK login internal (g_2); only the member the app's code calls.
package com.facebook.login;

public interface g_2 {
    void g();
}
