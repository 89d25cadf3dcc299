/*
 * Static holders for the Retrofit base URL string and a shared Retrofit field.
 */
package api;

import android.support.v4.media.session.b_2;

import retrofit2.Retrofit;

public abstract class ApiConfig {
    public static final String baseUrl = b_2.g;
    public static Retrofit retrofit;
}
