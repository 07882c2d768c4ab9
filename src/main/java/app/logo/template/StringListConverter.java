/*
 * Converts the string list stored as mascotColors to JSON text and back with Gson. Each method
 * builds a type token so Gson knows the List<? extends String> element type.
 */
package app.logo.template;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class StringListConverter
{
    @TypeConverter
    public final String toJson(ArrayList<String> list) {
        Type type = new ToJsonTypeToken().getType();
        return new Gson().toJson(list, type);
    }
    
    @TypeConverter
    public final ArrayList<String> fromJson(final String json) {
        Type type = new FromJsonTypeToken().getType();
        return new Gson().fromJson(json, type);
    }
}
