/*
 * Gson model holding one image string, null when the JSON lacks the key.
 */
package app.logo.model;

import com.google.gson.annotations.SerializedName;

public final class TemplateImage {
    @SerializedName("image")
    private String image = null;

    public final String getImage() {
        return this.image;
    }

}
