package resource

import android.content.Context

/** The raw resource [id] read as UTF-8 text. */
fun readRawText(context: Context, id: Int): String? =
    context.resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
