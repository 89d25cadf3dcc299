/*
 * Retrofit endpoint that POSTs an image path as the image_url query parameter.
 */
package api;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ImageUploadApi {

    @POST("upload_image")
    Call<String> uploadImage(@Query("image_url") String imagePath);
}
