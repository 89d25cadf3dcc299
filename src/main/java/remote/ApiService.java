package remote;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts a report to the backend URL given.
 */
public interface ApiService {
    @POST
    Call<Object> send(@Url String url, @Body String body);
}
