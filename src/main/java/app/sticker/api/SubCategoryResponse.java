package app.sticker.api;

import c.d.e.t.b_2;

import java.util.List;

/**
 * subCategories starts null, not empty, so check it before iterating.
 */
public class SubCategoryResponse {

    @b_2("SubCategory")
    private List<SubCategory> subCategories = null;

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }


    /**
     * SubCategory is an inner class tied to an enclosing response. name has a setter but no
     * getter, and rank and total read 0 until assigned.
     */
    public class SubCategory {

        @b_2("Back")
        private String back;

        @b_2("Front")
        private String front;

        @b_2("Name")
        private String name;

        @b_2("Thumb")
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
