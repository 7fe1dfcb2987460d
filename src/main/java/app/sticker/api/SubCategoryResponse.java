/*
 * Holds a Gson-decoded "SubCategory" array. Each entry gives back, front and thumbnail image
 * strings plus a name. The unannotated position, isFree, rank and total fields take values from
 * same-named JSON keys if present, and otherwise stay 0 or false.
 */
package app.sticker.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoryResponse {

    /**
     * Null when the response lacks the "SubCategory" key.
     */
    @SerializedName("SubCategory")
    private List<SubCategory> subCategories = null;

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }


    public class SubCategory {

        @SerializedName("Back")
        private String back;

        @SerializedName("Front")
        private String front;

        @SerializedName("Name")
        private String name;

        @SerializedName("Thumb")
        private String thumb;

        public int position;

        public boolean isFree;

        public int rank;

        public int total;

        public String getBack() {
            return back;
        }

        public String getFront() {
            return front;
        }

        public String getThumb() {
            return thumb;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
