/*
 * Keeps one static capture token for the Record type, created once through an anonymous subclass.
 */
package app.diagnostics

import model.Record

import reflect.TypeTokens

class DiagnosticsHolder {
    companion object {
        @JvmField
        val tokenType: TypeTokens.Capture<Record> = object : TypeTokens.Capture<Record>() {}
    }
}
