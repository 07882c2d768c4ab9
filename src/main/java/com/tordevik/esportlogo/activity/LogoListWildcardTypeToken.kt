/*
 * Captures List<TemplateData> as a runtime generic type for Gson deserialization.
 */
package com.tordevik.esportlogo.activity

import com.google.gson.reflect.TypeToken
import app.spec.TemplateData

class LogoListWildcardTypeToken : TypeToken<List<TemplateData>>()
