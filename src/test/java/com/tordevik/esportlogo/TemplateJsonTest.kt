/*
 * Checks Gson parsing of a TemplateData list from JSON, and that a TemplateCategory keeps the
 * image list it is built with.
 */
package com.tordevik.esportlogo

import app.logo.model.TemplateCategory
import app.logo.model.TemplateImage
import app.spec.TemplateData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test

class TemplateJsonTest {
    @Test
    fun templateReadsFromJsonWithItsSerializedNames() {
        // The key is logo_name while the property is logoName, so the first assertion needs a
        // serialized-name mapping.
        val json = """[{"logo_name":"Wolves","fontName":"a.ttf","isFree":true,"mascotColors":["#ff0000"]}]"""
        // The anonymous TypeToken subclass keeps the element type, so Gson builds TemplateData
        // objects instead of maps.
        val list: ArrayList<TemplateData> = Gson().fromJson(json, object : TypeToken<ArrayList<TemplateData>>() {}.type)
        assertEquals("Wolves", list[0].logoName)
        assertEquals("a.ttf", list[0].fontName)
        assertEquals(listOf("#ff0000"), list[0].mascotColors)
    }

    @Test
    fun categoryBuiltWithItsImagesKeepsThem() {
        val images = listOf(TemplateImage(), TemplateImage())
        assertEquals(images, TemplateCategory("animal", images).items)
    }
}
