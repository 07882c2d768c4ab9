/*
 * Gson TypeToken that keeps ArrayList of Template past erasure for deserialization.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.logo.model.Template;

public final class ItemArrayListTypeToken extends TypeToken<ArrayList<Template>> {
}
