/*
 * Value type of a settings section plus integer icon and title; equality compares all three.
 */
package app.spec

import app.color.SettingsItem

data class SettingEntry(val section: SettingsItem, val icon: Int, val title: Int)
