/*
 * Holds a Gson-decoded remix list. The top-level "Remix" array becomes Remix objects, each
 * carrying category and sticker ids, a name, a thumbnail, and nested "RemixIdea" and "Stickers"
 * arrays of main image and thumbnail strings. The position, sortOrder and isFree fields have no
 * @SerializedName. Gson fills them from JSON keys of the same names if present, and otherwise they
 * keep 0 or false until callers set them.
 */
package app.sticker.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemixResponse {

    /**
     * Stays null when the JSON has no "Remix" key, so callers must check it before iterating.
     */
    @SerializedName("Remix")
    private List<Remix> remixes = null;

    public List<Remix> getRemixes() {
        return remixes;
    }

    public void setRemixes(List<Remix> remixes) {
        this.remixes = remixes;
    }


    public class Remix {

        @SerializedName("CatId")
        private int categoryId;

        @SerializedName("StickerID")
        private int stickerId;

        /**
         * Read and replaced through getRemixIdeas and setRemixIdeas, so the getter name does not
         * match this field's name.
         */
        @SerializedName("RemixIdea")
        private List<RemixIdea> ideas = null;

        @SerializedName("Stickers")
        private List<Sticker> stickers = null;

        @SerializedName("Name")
        private String name;

        @SerializedName("Thumb")
        private String thumb;

        public int position;

        public boolean isFree;

        public int getCategoryId() {
            return categoryId;
        }

        public int getStickerId() {
            return stickerId;
        }

        public List<RemixIdea> getRemixIdeas() {
            return ideas;
        }

        public List<Sticker> getStickers() {
            return stickers;
        }

        public String getThumb() {
            return thumb;
        }

        public void setRemixIdeas(List<RemixIdea> ideas) {
            this.ideas = ideas;
        }

        public void setStickers(List<Sticker> stickers) {
            this.stickers = stickers;
        }


        /**
         * Has the same shape as Sticker below and WallpaperResponse.Wallpaper: a "Main" image
         * string, a "Thumb" string and the unannotated ordering fields.
         */
        public class RemixIdea {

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

        public class Sticker {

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
}
