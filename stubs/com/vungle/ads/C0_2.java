// Stand-in for the Vungle SDK (not served): an ad error with its code and message.
package com.vungle.ads;

public class C0_2 {
    public final int code;
    public final String message;

    public C0_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
