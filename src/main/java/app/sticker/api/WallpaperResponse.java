/*
 * Holds a Gson-decoded "Wallpaper" array of main image and thumbnail strings. position, sortOrder
 * and isFree carry no annotation, so they take same-named JSON keys or stay 0 or false.
 */
package app.sticker.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallpaperResponse {

    /**
     * Null if the response lacks the "Wallpaper" key.
     */
    @SerializedName("Wallpaper")
    private List<Wallpaper> wallpapers = null;

    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    public void setWallpapers(List<Wallpaper> wallpapers) {
        this.wallpapers = wallpapers;
    }


    public class Wallpaper {

        @SerializedName("Main")
        private String image;

        @SerializedName("Thumb")
        private String thumb;

        public int position;

        public int sortOrder;

        public boolean isFree;

        public String getImage() {
            return image;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
