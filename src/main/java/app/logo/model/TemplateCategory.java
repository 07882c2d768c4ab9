package app.logo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills both fields; either stays null when its key is missing from the JSON.
 */
public final class TemplateCategory {
    @SerializedName("category")
    private String category = null;
    @SerializedName("items")
    private List<TemplateImage> items = null;

    public TemplateCategory() {
    }

    // The items argument is not kept; items start out null.
    public TemplateCategory(String category, List<TemplateImage> items) {
        this.category = category;
        this.items = null;
    }

    public final String getCategory() {
        return this.category;
    }

    /**
     * May return null, including for every instance built with the two-argument constructor.
     */
    public final List<TemplateImage> getItems() {
        return this.items;
    }

}
