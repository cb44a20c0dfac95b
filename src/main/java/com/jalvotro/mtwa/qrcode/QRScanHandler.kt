package com.jalvotro.mtwa.qrcode

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.qrcode.zxing.camera.CameraManager
import java.io.ByteArrayOutputStream

/**
 * Runs on the main thread: starts the preview and asks for frames one at a time, which a decode
 * thread reads with zxing until one holds a code; the result goes to the callback.
 *
 * decodeMode: flags 256 (one-dimensional barcodes) and 512 (QR codes).
 */
class QRScanHandler(
    private val callback: QRScanCallback,
    private val cameraManager: CameraManager,
    decodeMode: Int,
) : Handler(Looper.getMainLooper()) {

    private enum class State { PREVIEW, SUCCESS, DONE }

    private var state = State.SUCCESS

    private val reader = MultiFormatReader().apply {
        val formats = ArrayList<BarcodeFormat>()
        if (decodeMode and 256 != 0) {
            formats += listOf(
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
                BarcodeFormat.CODABAR,
            )
        }
        if (decodeMode and 512 != 0) formats += BarcodeFormat.QR_CODE
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
    }

    private val decodeThread = HandlerThread("QRScanDecode").apply { start() }

    private val decodeHandler = Handler(decodeThread.looper) { msg ->
        when (msg.what) {
            R.id.decode -> decode(msg.obj as ByteArray)
            R.id.quit -> decodeThread.quit()
        }
        true
    }

    init {
        cameraManager.startPreview()
        restartPreviewAndDecode()
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            R.id.restart_preview -> restartPreviewAndDecode()
            R.id.decode_succeeded -> {
                state = State.SUCCESS
                callback.handleQRScanDecode(msg.obj as Result, msg.data)
            }
            R.id.decode_failed -> {
                // Not found in this frame: try the next one.
                state = State.PREVIEW
                cameraManager.requestPreviewFrame(decodeHandler, R.id.decode)
            }
            R.id.return_scan_result -> callback.onReturnScanResult(msg.obj as Intent)
        }
    }

    /**
     * Stops the preview and the decode thread, waiting for the thread to end.
     */
    fun quitSynchronously() {
        state = State.DONE
        cameraManager.stopPreview()
        Message.obtain(decodeHandler, R.id.quit).sendToTarget()
        try {
            decodeThread.join(500L)
        } catch (e: InterruptedException) {
            // continue
        }
        removeMessages(R.id.decode_succeeded)
        removeMessages(R.id.decode_failed)
    }

    private fun restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode)
        }
    }

    /**
     * On the decode thread. The frame comes in the camera's landscape orientation and is turned
     * a quarter clockwise to match the portrait screen the crop area was measured on.
     */
    private fun decode(data: ByteArray) {
        val size = callback.getQRScanPreviewSize()
        val handler = callback.getQRScanHandler()
        if (size == null) {
            Message.obtain(handler, R.id.decode_failed).sendToTarget()
            return
        }
        val width = size.width
        val height = size.height
        val rotated = ByteArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                rotated[x * height + height - y - 1] = data[x + y * width]
            }
        }
        val rect = callback.getQRScanCropRect() ?: Rect(0, 0, height, width)
        val source = PlanarYUVLuminanceSource(
            rotated, height, width, rect.left, rect.top, rect.width(), rect.height(), false
        )
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
        if (result == null) {
            Message.obtain(handler, R.id.decode_failed).sendToTarget()
            return
        }
        val message = Message.obtain(handler, R.id.decode_succeeded, result)
        message.data = Bundle().apply { putByteArray("barcode_bitmap", thumbnail(source)) }
        message.sendToTarget()
    }

    /** The decoded area in grey, as JPEG bytes. */
    private fun thumbnail(source: PlanarYUVLuminanceSource): ByteArray {
        val pixels = source.renderThumbnail()
        val w = source.thumbnailWidth
        val h = source.thumbnailHeight
        val bitmap = Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 50, it) }.toByteArray()
    }
}
