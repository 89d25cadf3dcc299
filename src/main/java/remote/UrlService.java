/*
 * A GET whose full address comes from the url argument through @Url.
 */
package remote;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Calls the URL given.
 */
public interface UrlService {
    @GET
    Call<Object> send(@Url String url);
}
