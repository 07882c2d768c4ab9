/*
 * A three-valued state with the values On, Off and Indeterminate.
 */
package tristate

enum class TriState {
    On,
    Off,
    Indeterminate
}
