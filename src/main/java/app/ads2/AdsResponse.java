package app.ads2;

import java.util.List;

import jsonannotation.Exposed;
import jsonannotation.JsonName;

/**
 * Fields map to the JSON keys named in JsonName; callers treat success equal to 1 as valid.
 */
public class AdsResponse {
    @Exposed
    @JsonName("success")
    public int success;
    @Exposed
    @JsonName("categoryData")
    public List<CategoryItem> categories;

    /**
     * The JSON keys for image, app URL and name are capitalized.
     */
    public static class CategoryItem {
        @Exposed
        @JsonName("Image")
        public String image;
        @Exposed
        @JsonName("AppUrl")
        public String appUrl;
        @Exposed
        @JsonName("Name")
        public String name;
    }
}
