/*
 * Plain holder pairing an integer id with a nullable name.
 */
package app.spec

class IdName(
    val id: Int,
    val name: String?
)
