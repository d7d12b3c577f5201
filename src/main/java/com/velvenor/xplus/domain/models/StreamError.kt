/*
 * Pairs an error message with the stream URL it belongs to.
 */
package com.velvenor.xplus.domain.models

data class StreamError(
    val error: String,
    val streamUrl: String
)
