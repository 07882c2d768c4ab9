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

    // Both arguments are kept as given.
    public TemplateCategory(String category, List<TemplateImage> items) {
        this.category = category;
        this.items = items;
    }

    public final String getCategory() {
        return this.category;
    }

    /**
     * May return null: when the JSON lacks the key, or a null list was given to the constructor.
     */
    public final List<TemplateImage> getItems() {
        return this.items;
    }

}
