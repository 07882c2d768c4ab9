/*
 * Lists the entries a settings list can hold, from header to recommended.
 */
package app.color

enum class SettingsItem {
    HEADER, PURCHASE_PRO, FEEDBACK, PRIVACY, TERMS, CONSENT, RATE, RECOMMENDED
}
