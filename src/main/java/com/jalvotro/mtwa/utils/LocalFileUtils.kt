/*
 * Lists the device's JPEG and PNG images from MediaStore, newest first, as LocalPhotoItem objects.
 * It can also copy a file into the shared Pictures collection and ask the media scanner to rescan
 * the Pictures directory. getPhotoList reads each cursor row by projection position. The copy
 * first inserts a MediaStore row, then streams the file's bytes into the URI that the insert
 * returns.
 */
package com.jalvotro.mtwa.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File
import java.io.FileNotFoundException

object LocalFileUtils {

    fun getPhotoList(context: Context): List<LocalPhotoItem> {
        // Base for each item's content URI: an id of 42 becomes this URI with "/42" appended.
        val images = Uri.parse("content://media/external/images/media")
        // The loop reads columns by their index in this array, so any change to the order here
        // must also be made in the loop.
        val projection: Array<String?> = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.MINI_THUMB_MAGIC,
            MediaStore.Images.Media.MIME_TYPE,
        )
        // Each value fills one placeholder in the "in(?, ?)" selection, so adding a type needs
        // another placeholder too.
        val selectionArgs: Array<String> = arrayOf(
            "image/jpeg",
            "image/png",
        )

        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            MediaStore.Images.Media.MIME_TYPE + " in(?, ?)",
            selectionArgs,
            MediaStore.Images.Media.DATE_ADDED + " DESC")

        // A null cursor from the resolver yields an empty list instead of an error.
        if (cursor == null) {
            return listOf()
        }

        val photoItems = mutableListOf<LocalPhotoItem>()
        cursor.use {
            // Checking count first lets moveToFirst land on a real row; the loop then ends when
            // moveToNext reports no further row.
            if (cursor.count > 0) {
                cursor.moveToFirst()
                while (true) {
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]))
                    val name = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]))
                    val date = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]))
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(projection[3]))
                    val thumbPath = cursor.getString(cursor.getColumnIndexOrThrow(projection[4]))
                    val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(projection[5]))
                    val photoItem = LocalPhotoItem()
                    photoItem.path = path
                    photoItem.name = name
                    photoItem.date = date
                    photoItem.id = id
                    photoItem.thumbPath = thumbPath
                    photoItem.mineType = mimeType

                    // The folder is the parent directory of the DATA path, and is null if that
                    // path has no parent.
                    photoItem.folderPath = File(path).parent
                    photoItem.uri = Uri.withAppendedPath(images, "$id")
                    photoItems.add(photoItem)
                    if (!cursor.moveToNext()) {
                        break
                    }
                }
            }
        }
        return photoItems
    }

    /**
     * Returns the content URI of the new Pictures entry created by moveImageToPicturesQ.
     */
    fun moveImageToPictures(context: Context, image: File): Uri {
        val savedUri = moveImageToPicturesQ(context, image)
        return savedUri
    }

    /**
     * Adds an image row under Pictures with the file's name, size and time, then copies the file's
     * bytes into it; the source file is left in place and the MIME type is always recorded as
     * JPEG.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun moveImageToPicturesQ(context: Context, image: File): Uri {
        val title = image.nameWithoutExtension
        val fileName = image.name
        val imageSize = image.length()

        val imageContentValues = ContentValues().apply {
            put(MediaStore.Images.ImageColumns.TITLE, title)
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            // DATE_MODIFIED is stored in seconds, so milliseconds are divided by 1000: 12,345 ms
            // becomes 12.
            put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.ImageColumns.SIZE, imageSize)
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val contentResolver = context.contentResolver
        // A null result from insert ends in a NullPointerException here, before any bytes are
        // copied.
        val saveUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            imageContentValues)!!
        // Both streams are closed by use blocks, the output stream even if the copy throws.
        contentResolver.openOutputStream(saveUri).use { os ->
            image.inputStream().use { it.copyTo(os!!) }
        }
        return saveUri
    }

    @Throws(FileNotFoundException::class)
    private fun moveImageToPicturesP(context: Context, image: File): Uri {
        val title = image.nameWithoutExtension
        val fileName = image.name
        val imagePath = image.absolutePath
        val imageSize = image.length()

        val imageContentValues = ContentValues().apply {
            put(MediaStore.Images.ImageColumns.TITLE, title)
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.ImageColumns.SIZE, imageSize)
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.ImageColumns.DATA, imagePath)
        }
        val contentResolver = context.contentResolver
        val saveUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            imageContentValues)!!
        contentResolver.openOutputStream(saveUri).use { os ->
            image.inputStream().use { it.copyTo(os!!) }
        }
        return saveUri
    }

    // 通知图库更新
    fun scanPictures(context: Context) {
        // Scans the public Pictures directory as image/jpeg; with no callback, the caller is not
        // told when scanning ends.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath),
            arrayOf("image/jpeg"),
            null
        )
    }
}
