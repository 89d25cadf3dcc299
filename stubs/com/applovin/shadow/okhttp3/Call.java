// Stand-in for AppLovin's shaded OkHttp Call.
package com.applovin.shadow.okhttp3;

public interface Call {
}
