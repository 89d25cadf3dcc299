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
                    .build();
        }
        return retrofit;
    }
}
