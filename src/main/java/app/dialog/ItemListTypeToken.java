/*
 * Gson TypeToken that keeps List of Template subtypes past erasure for deserialization.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.logo.model.Template;

public final class ItemListTypeToken extends TypeToken<List<? extends Template>> {
}
