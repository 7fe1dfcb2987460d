package app.sticker.api;

import k.d_2;
import k.i0.f_2;
import k.i0.y;

/**
 * fetchCategory and fetchRemixDetails share a return type and differ only in the URL passed.
 */
public interface StickerApi {

    @f_2
    d_2<RemixResponse.Remix> fetchCategory(@y String url);

    @f_2
    d_2<SubCategoryResponse> fetchSubCategories(@y String url);

    @f_2
    d_2<WallpaperResponse> fetchWallpapers(@y String url);

    @f_2
    d_2<RemixResponse> fetchRemixes(@y String url);

    @f_2
    d_2<RemixResponse.Remix> fetchRemixDetails(@y String url);
}
