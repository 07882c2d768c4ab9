/*
 * Gson TypeToken that keeps ArrayList of TemplateCategory past erasure for deserialization.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.logo.model.TemplateCategory;

public final class LayerArrayListTypeToken extends TypeToken<ArrayList<TemplateCategory>> {
}
