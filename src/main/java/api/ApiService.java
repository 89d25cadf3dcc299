/*
 * Declares the Retrofit GET calls for the backend's list endpoints. Each relative path is joined
 * to the Retrofit base URL, and each method returns a Call that sends nothing until execute or
 * enqueue runs it.
 */
package api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The backend's lists: generation styles, example prompts, UI languages, AI-filter and face-swap
 * categories, demo pictures, the home content.
 */
public interface ApiService {
    @GET("styles")
    Call<List<com.drasaza.imagegenerator.models.AIStyleSDModel>> getStyles();

    @GET("prompts")
    Call<List<com.drasaza.imagegenerator.models.AIPromptModel>> getPrompts();

    @GET("languages")
    Call<List<com.drasaza.imagegenerator.models.LangModel>> getLanguages();

    @GET("ai_filters")
    Call<List<com.drasaza.imagegenerator.models.AIFiltersCategoryModel>> getAiFilters();

    @GET("faceswap_categories")
    Call<List<com.drasaza.imagegenerator.models.AIFaceswapCategoryModel>> getFaceswapCategories();

    @GET("demo_images")
    Call<List<com.drasaza.imagegenerator.models.DemoImagesModel>> getDemoImages();

    /**
     * Unlike the others, home returns one object rather than a list.
     */
    @GET("home")
    Call<com.drasaza.imagegenerator.models.HomePageContentModel> getHomeContent();
}
