/*
 * send posts the three values form-encoded to the relative path report on the Retrofit base URL,
 * in fields named id, module and action.
 */
package remote;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Reports a generation to the backend: the filter or face id, the module and the action.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("report")
    Call<Object> send(@Field("id") String id, @Field("module") String module, @Field("action") String action);
}
