/*
 * Lists the two targets that shareToSocial can send to.
 */
package app.color

enum class SocialNetwork {
    FACEBOOK, INSTAGRAM
}
