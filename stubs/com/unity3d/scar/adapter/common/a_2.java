// Stand-in for Unity Ads SCAR adapter error (R8 name a_2): the error of an ad shown before it loaded.
package com.unity3d.scar.adapter.common;

public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }

    public static a_2 a(Object adMetadata) {
        return new a_2("Ad not loaded: " + adMetadata);
    }
}
