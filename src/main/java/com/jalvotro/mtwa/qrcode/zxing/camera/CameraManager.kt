package com.jalvotro.mtwa.qrcode.zxing.camera

import android.content.Context
import android.graphics.Point
import android.hardware.Camera
import android.os.Handler
import android.view.SurfaceHolder
import java.io.IOException
import kotlin.math.abs

/**
 * The back camera (android.hardware.Camera), shown on the scan screen's surface in portrait, with
 * single preview frames handed out for decoding.
 */
@Suppress("DEPRECATION")
class CameraManager(private val context: Context) {

    private var camera: Camera? = null
    private var previewing = false

    val isOpen: Boolean get() = camera != null

    /** The preview frame size in the camera's own (landscape) orientation. */
    var cameraResolution: Point? = null
        private set

    val previewSize: Camera.Size? get() = camera?.parameters?.previewSize

    /**
     * Opens the back camera (or the first one) and shows its preview on the holder's surface.
     *
     * @throws IOException when there is no camera or the surface cannot take the preview
     */
    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        val count = Camera.getNumberOfCameras()
        if (count == 0) throw IOException("No camera")
        val info = Camera.CameraInfo()
        val id = (0 until count).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
        } ?: 0
        val theCamera = Camera.open(id) ?: throw IOException("Camera $id cannot be opened")
        camera = theCamera
        try {
            theCamera.setPreviewDisplay(holder)
            theCamera.setDisplayOrientation(90)
            val parameters = theCamera.parameters
            val size = bestPreviewSize(parameters)
            parameters.setPreviewSize(size.width, size.height)
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE in parameters.supportedFocusModes.orEmpty()) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            theCamera.parameters = parameters
            cameraResolution = Point(size.width, size.height)
        } catch (e: RuntimeException) {
            closeDriver()
            throw e
        }
    }

    fun closeDriver() {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
        previewing = false
        cameraResolution = null
    }

    fun startPreview() {
        val theCamera = camera ?: return
        if (!previewing) {
            theCamera.startPreview()
            previewing = true
        }
    }

    fun stopPreview() {
        val theCamera = camera ?: return
        if (previewing) {
            theCamera.setOneShotPreviewCallback(null)
            theCamera.stopPreview()
            previewing = false
        }
    }

    /**
     * The next preview frame goes to the handler as message `what` with the frame bytes as obj.
     */
    fun requestPreviewFrame(handler: Handler, what: Int) {
        val theCamera = camera ?: return
        if (previewing) {
            theCamera.setOneShotPreviewCallback { data, _ ->
                handler.obtainMessage(what, data).sendToTarget()
            }
        }
    }

    fun openLight() = setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)

    fun offLight() = setFlashMode(Camera.Parameters.FLASH_MODE_OFF)

    private fun setFlashMode(mode: String) {
        val theCamera = camera ?: return
        val parameters = theCamera.parameters
        if (mode in parameters.supportedFlashModes.orEmpty()) {
            parameters.flashMode = mode
            theCamera.parameters = parameters
        }
    }

    /**
     * The supported size closest in shape to the screen (taken in landscape), the largest of
     * those.
     */
    private fun bestPreviewSize(parameters: Camera.Parameters): Camera.Size {
        val metrics = context.resources.displayMetrics
        val ratio = maxOf(metrics.widthPixels, metrics.heightPixels).toFloat() /
            minOf(metrics.widthPixels, metrics.heightPixels)
        val sizes = parameters.supportedPreviewSizes ?: return parameters.previewSize
        return sizes.minWithOrNull(
            compareBy<Camera.Size> { abs(it.width.toFloat() / it.height - ratio) }
                .thenByDescending { it.width * it.height }
        ) ?: parameters.previewSize
    }
}
