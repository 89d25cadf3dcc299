/*
 * Retrofit endpoints for two POST calls. One sends a q body to update_likes and returns the raw
 * response body. The other sends id and module query parameters to api/face_template_view and
 * parses the reply as TemplateViewResultModel.
 */
package api;

import com.drasaza.imagegenerator.models.TemplateViewResultModel;
import com.google.gson.q;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LikesApi {

    @POST("update_likes")
    Call<ResponseBody> updateLikes(@Body q jsonObject);

    @POST("api/face_template_view")
    Call<TemplateViewResultModel> viewFaceTemplate(@Query("id") String id, @Query("module") String mod);
}
