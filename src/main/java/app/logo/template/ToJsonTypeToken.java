/*
 * Carries the List<? extends String> type that toJson hands to Gson when writing.
 */
package app.logo.template;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ToJsonTypeToken extends TypeToken<List<? extends String>>
{
}
