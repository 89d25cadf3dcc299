package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitHolder {
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        // Built once and reused; the base URL ends with a slash, as Retrofit requires.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(android.support.v4.media.session.b_2.g)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers reach the screens on the main thread, as Retrofit's Android platform
                    // does (it does not detect a JVM host as Android).
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
