/*
 * Holds a login result's credentials, server and expiry as strings, with changeable message and
 * success defaulting to empty and true.
 */
package com.velvenor.app.data.model.login

data class LoginResponse(val status: String, val username: String, val password: String, val port: String, val host: String, val exp_date: String,
                         var message:String="", var success: Boolean = true
){
    /**
     * An unchecked exception nested in the class, with no fields or message of its own.
     */
    class NullPointerException: RuntimeException()
}
