package app.logo.template;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class StringListConverter
{
    @TypeConverter
    public final String toJson2(ArrayList<String> arrayList) {
        Type type = new ToJsonTypeToken().getType();
        Object value = new Gson().toJson((Object)arrayList, type);
        return (String)value;
    }
    
    /**
     * Returns null when json is null or empty; otherwise parses a JSON array of strings into a
     * list.
     */
    @TypeConverter
    public final ArrayList<String> fromJson2(final String json) {
        Type type = new FromJsonTypeToken().getType();
        Object value = new Gson().fromJson(json, type);
        return ArrayList.class.cast(value);
    }
}
