package app.ads2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields map to the JSON keys named in SerializedName; callers treat success equal to 1 as valid.
 */
public class AdsResponse {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("categoryData")
    public List<CategoryItem> categories;

    /**
     * The JSON keys for image, app URL and name are capitalized.
     */
    public static class CategoryItem {
        @Expose
        @SerializedName("Image")
        public String image;
        @Expose
        @SerializedName("AppUrl")
        public String appUrl;
        @Expose
        @SerializedName("Name")
        public String name;
    }
}
