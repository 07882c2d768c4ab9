/*
 * Captures ArrayList<TemplateData> as a runtime generic type for Gson deserialization.
 */
package com.tordevik.esportlogo.activity

import com.google.gson.reflect.TypeToken
import app.spec.TemplateData

class LogoListTypeToken : TypeToken<ArrayList<TemplateData>>()
