/*
 * Captures the generic type ArrayList<CategoryGroup> so Gson can deserialize into it.
 */
package com.tordevik.esportlogo.activity

import com.google.gson.reflect.TypeToken
import app.spec.CategoryGroup

class FontListTypeToken : TypeToken<ArrayList<CategoryGroup>>()
