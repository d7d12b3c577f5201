/*
 * Encodes text as a QR code with ZXing's MultiFormatWriter and copies the bit matrix into an ARGB
 * bitmap one pixel at a time. It returns null if encoding or the bitmap creation throws.
 */
package com.velvenor.xplus.ui.login

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

fun generateQRCodeBitmap(text: String, width: Int = 200, height: Int = 200): Bitmap? {
    return try {
        val bitMatrix = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Set matrix cells become black and clear cells white.
                bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        bmp
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
