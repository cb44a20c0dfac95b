package com.jalvotro.mtwa.qrcode

import android.content.Intent
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import com.google.zxing.Result

/**
 * The scan screen as QRScanHandler sees it: where decoded results go, and the preview size and
 * crop area the decoding reads.
 */
interface QRScanCallback {
    fun handleQRScanDecode(rawResult: Result, bundle: Bundle)

    fun onReturnScanResult(intent: Intent)

    fun getQRScanPreviewSize(): Camera.Size?

    fun getQRScanHandler(): Handler

    /**
     * In the pixels of the preview frame turned upright (portrait); null decodes the whole frame.
     */
    fun getQRScanCropRect(): Rect?
}
