/*
 * Makes up to times attempts, pausing delayMillis after each failure, and returns the first
 * Success. Otherwise it returns the result of one last attempt.
 */
package com.skydoves.sandwich

import kotlinx.coroutines.delay

suspend inline fun <T : Any> retry(
    times: Int = 1 ,
    delayMillis: Long = 1000 ,
    execute: () -> ApiResponse<T>
): ApiResponse<T> {
    repeat(times){
        execute().also {
            if (it is ApiResponse.Success) return it
        }.also {
            delay(delayMillis)
        }
    }
    return execute()
}
