/*
 * Groups a user name, password and host key into one value.
 */
package com.velvenor.xplus.domain.models

data class MediaPLayerLinkData(
    val userName: String,
    val password: String,
    val hostKey: String
)
