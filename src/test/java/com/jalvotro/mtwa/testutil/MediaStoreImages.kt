/*
 * Encodes a width-by-height RGB image as JPEG and writes it into a new MediaStore image row,
 * returning that row's content URI.
 */
package com.jalvotro.mtwa.testutil

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Puts a real JPEG of the given size, each pixel coloured by [paint], into the host's MediaStore (Robolectric's media provider). */
fun insertImage(context: Context, name: String, relativePath: String, width: Int, height: Int, paint: (Int, Int) -> Int = { _, _ -> 0 }): Uri {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
    }
    // The row is inserted first so the resolver hands back a URI to write the bytes into; a
    // refused insert fails the test here on the non-null assertion.
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    // paint returns a packed RGB int for each pixel; the default 0 leaves the whole image black.
    for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, paint(x, y))
    val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    context.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
    return uri
}
