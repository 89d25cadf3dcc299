// Stand-in for the Facebook SDK (not served): its settings.
package com.facebook;

public class u_2 {
    public static u_2 a;
    // The application context the SDK was started with.
    public static android.content.Context applicationContext;

    public static android.content.Context a() {
        return applicationContext;
    }
    // Empty by default, which gives unversioned dialog paths.
    public static String graphApiVersion = "";

    // The Graph API version dialog paths start with.
    public static String d() {
        return graphApiVersion;
    }
}
