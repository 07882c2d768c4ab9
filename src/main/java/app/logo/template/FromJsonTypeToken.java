/*
 * Carries the List<? extends String> type that fromJson hands to Gson when parsing.
 */
package app.logo.template;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FromJsonTypeToken extends TypeToken<List<? extends String>>
{
}
