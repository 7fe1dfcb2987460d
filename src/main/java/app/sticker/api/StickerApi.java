/*
 * Declares Retrofit GET calls whose address is passed on each call through @Url. Each call returns
 * a Call that the caller must execute or enqueue.
 */
package app.sticker.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface StickerApi {

    @GET
    Call<RemixResponse.Remix> fetchCategory(@Url String url);

    @GET
    Call<SubCategoryResponse> fetchSubCategories(@Url String url);

    @GET
    Call<WallpaperResponse> fetchWallpapers(@Url String url);

    @GET
    Call<RemixResponse> fetchRemixes(@Url String url);

    @GET
    Call<RemixResponse.Remix> fetchRemixDetails(@Url String url);
}
