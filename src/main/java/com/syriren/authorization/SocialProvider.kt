/*
 * Social sign-in providers, each with a lowercase key, with Facebook as the only one.
 */
package com.syriren.authorization

enum class SocialProvider(val providerKey: String) {
    Facebook("facebook");
}
