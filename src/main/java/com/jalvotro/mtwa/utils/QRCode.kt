/*
 * Turns a text string into a square black-and-white QR code bitmap using ZXing, and returns null
 * if encoding throws a WriterException.
 */
package com.jalvotro.mtwa.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.CharacterSetECI
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRCode {
    fun createQRCode(text: String, size: Int): Bitmap? {
        try {
            val hintsMap = mutableMapOf<EncodeHintType, Any>()
            hintsMap.put(EncodeHintType.CHARACTER_SET, CharacterSetECI.UTF8)
            // Level H error correction lets the code survive more damage, but it reduces how much
            // text fits.
            hintsMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
            hintsMap.put(EncodeHintType.MARGIN, 1)
            val writer = QRCodeWriter()
            val bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, size, size, hintsMap)
            val pixels = IntArray(size * size)

            for (y in 0 until size) {
                val offset = y * size
                for (x in 0 until size) {
                    // Pixels are stored row by row, so with size 4 the cell at x=1, y=2 lands at
                    // index 9.
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val returnBMP =
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            returnBMP.setPixels(pixels, 0, size, 0, 0, size, size)

            return returnBMP
        } catch (e: WriterException) {
            e.printStackTrace()
            // Callers must handle null, for example when the text is too long to encode.
            return null
        }
    }
}
