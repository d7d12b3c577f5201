/*
 * Sends the device's uid, activation code and IP to the repository as one encrypted string. The IP
 * is fetched first because it both goes into the JSON and forms the AES key. encrypted turns the
 * JSON text into Base64, encrypts that with AES-CBC and Base64-encodes the result, and
 * padStringWithZeros stretches the key text to 32 bytes.
 */
package com.velvenor.xplus.domain.useCase

import android.util.Base64
import android.util.Log

import com.blankj.utilcode.util.DeviceUtils
import com.velvenor.xplus.common.utils.Constants
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.domain.repo.Repository

import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONObject

internal suspend fun storeEncryptionData(
    repository: Repository,
    prefHelper: LegacyPrefHelper
) {
    val userIp = repository.getUserIp().ip
    Log.e("ENCRYPTION", "userIp: $userIp")
    val activationCode = prefHelper.activeCode ?: Constants.ACTIVE_CODE
    val uid = DeviceUtils.getAndroidID()
    Log.e("ENCRYPTION", "uid: $uid")
    val jsonObject = JSONObject()
    jsonObject.put("uid", uid)
    jsonObject.put("code", activationCode)
    jsonObject.put("ip", userIp)
    Log.e("ENCRYPTION", "request: $jsonObject")
    val encrypted = encrypted(userIp, jsonObject)
    Log.e("ENCRYPTION", "encryptedData: $encrypted")
    val responce = repository.storeEncryptionData(encrypted)
    // A failed store is only logged, and the function returns normally either way; only a
    // RuntimeException from encrypted reaches the caller.
    responce.fold(
        onSuccess = {
            Log.e("ENCRYPTION", "response -- success: ${it.message}")
        },
        onFailure = {
            Log.e("ENCRYPTION", "response -- failed: ${it.message}")
        }
    )
}

private const val ENCRYPTION_CIPHER = "AES/CBC/PKCS5Padding"
private const val ENCRYPTION_IV = "0000000000000000"

private const val TARGET_SIZE_BYTES = 32

private fun encrypted(userIp: String, data: JSONObject): String {
    val encryptionKey = padStringWithZeros("XP-PRIME-${userIp}")
    // The IV text has 16 one-byte characters, which gives the 16 bytes AES-CBC needs.
    val iv: AlgorithmParameterSpec = IvParameterSpec(ENCRYPTION_IV.toByteArray(StandardCharsets.UTF_8))
    Log.e("ENCRYPTION", "iv: $iv")
    val secretKey: Key = SecretKeySpec(encryptionKey.toByteArray(), "AES")
    Log.e("ENCRYPTION", "secret key: $secretKey")
    return try {
        val jsonDataString = data.toString()
        Log.e("ENCRYPTION", "jsonDataString: $jsonDataString")
        // Base64.DEFAULT adds line breaks. The cipher encrypts this Base64 text, not the raw JSON,
        // so decrypting gives Base64 that still has to be decoded.
        val base64 = Base64.encodeToString(jsonDataString.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        Log.e("ENCRYPTION", "base64: $base64")
        val cipher = Cipher.getInstance(ENCRYPTION_CIPHER)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)
        val encryptedData = cipher.doFinal(base64.toByteArray(charset = StandardCharsets.UTF_8))
        Log.e("ENCRYPTION", "encryptedData: $encryptedData")
        val encoded =  Base64.encodeToString(encryptedData, Base64.DEFAULT)
        Log.e("ENCRYPTION", "encoded: $encoded")
        encoded
    } catch (e: Exception) {
        // Any cipher failure, such as cipher.init rejecting a key that is not 16, 24 or 32 bytes
        // long, comes out as an unchecked RuntimeException.
        throw RuntimeException(e)
    }
}

private fun padStringWithZeros(input: String, targetSizeBytes: Int = TARGET_SIZE_BYTES): String {
    require(targetSizeBytes >= 0) { "Target size must be non-negative" }
    val inputBytes = input.toByteArray()
    val paddingSize = targetSizeBytes - inputBytes.size
    // The size is counted in bytes, and each '0' is one byte. Text already at or over the target
    // comes back unchanged, so a 40-byte key text stays 40 bytes.
    if (paddingSize <= 0) return input // No padding needed
    val padding = StringBuilder(targetSizeBytes).apply { repeat(paddingSize) { append('0') } }
    return padding.append(input).toString() // Prepend padding zeros
}
