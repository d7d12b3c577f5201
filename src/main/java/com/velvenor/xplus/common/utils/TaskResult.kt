/*
 * Models a task as exactly one of three states: loading, success with data, or failure with a
 * message.
 */
package com.velvenor.xplus.common.utils

sealed class TaskResult<out T> {
    data object Loading : TaskResult<Nothing>()
    data class Success<out T>(val data: T) : TaskResult<T>()
    data class Failure(val message: String) : TaskResult<Nothing>()
}
