/*
 * Loads JPEG and PNG images from MediaStore through getImagesQ and groups them into folders. Each
 * folder gets a newest-first image list, a cover and a count, and the folders are ordered by name.
 * It also resolves a file name from a content or file URI, returning an empty string when no name
 * can be found.
 */
package com.jalvotro.mtwa.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore.Images
import android.provider.OpenableColumns
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.net.toFile
import com.jalvotro.mtwa.beans.MediaStoreImage
import com.jalvotro.mtwa.beans.MediaStoreImageFolder
import com.jalvotro.mtwa.beans.MediaStoreImageList
import java.io.File

object MediaStoreUtils {
    private const val TAG = "MediaStoreUtils"

    /**
     * Returns both the flat newest-first image list and the folder list built from it.
     */
    fun getMediaStoreImageList(context: Context): MediaStoreImageList {
        val images = getImages(context)
        // Folders are keyed by the last path segment only, so "Pictures/A/" and "DCIM/A/" share
        // one entry, which keeps the folder path of the first image seen.
        val mapFolder = mutableMapOf<String, MediaStoreImageFolder>()
        for (image in images) {
            var folder = mapFolder[image.folderName]
            if (folder == null) {
                // The cover and the count of 1 are placeholders; the second loop replaces both
                // once every image is grouped.
                folder = MediaStoreImageFolder(
                    image.folderName,
                    image.folderPath,
                    image.folderName,
                    image,
                    1,
                    mutableListOf())
                mapFolder[folder.folderName] = folder
            }
            folder.imageList.add(image)
        }

        // displayName is set to folderName above, so folders end up in name order.
        val folderList = mapFolder.values.toList().sortedBy {
            it.displayName
        }

        for (folder in folderList) {
            if (folder.imageList.isNotEmpty()) {
                if (folder.imageList.size > 1) {
                    // Each folder's images are ordered newest first, so the cover set next is its
                    // most recently added image and itemSize is its image count.
                    folder.imageList.sortByDescending {
                        it.date
                    }
                }
                folder.cover = folder.imageList.first()
                folder.itemSize = folder.imageList.size
            }
        }

        return MediaStoreImageList(images, folderList)
    }

    /**
     * Image loading goes through the RELATIVE_PATH based query in getImagesQ.
     */
    private fun getImages(context: Context): List<MediaStoreImage> {
        return getImagesQ(context)
    }

    private fun getImagesP(context: Context): List<MediaStoreImage> {
        val projection = arrayOf(
            Images.Media._ID,
            Images.Media.DATA,
            Images.Media.DISPLAY_NAME,
            Images.Media.MIME_TYPE,
            Images.Media.DATE_ADDED
        )
        val selection = Images.Media.MIME_TYPE + " in(?, ?)"
        val selectionArgs = arrayOf("image/jpeg", "image/png")
        val sortOrder = Images.Media.DATE_ADDED + " DESC"

        val cursor = context.contentResolver.query(
            Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            sortOrder
        ) ?: return listOf()

        val images = arrayListOf<MediaStoreImage>()

        cursor.use {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(Images.Media._ID))
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.DATA))
                    val displayName =
                        cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.DISPLAY_NAME))
                    val type = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.MIME_TYPE))
                    val date = cursor.getLong(cursor.getColumnIndexOrThrow(Images.Media.DATE_ADDED))

                    val uri = ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, id)
                    val thumbUri = ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, id)
                    Log.d(TAG, "uri=${uri}, thumbUri=${thumbUri}")
                    val folderPath = File(path).parent
                    val folderName = File(path).parentFile?.name

                    val image = MediaStoreImage(
                        id,
                        path,
                        "",
                        folderName ?: "",
                        folderPath ?: "",
                        displayName,
                        date,
                        type,
                        uri,
                        thumbUri)

                    images.add(image)
                } while (cursor.moveToNext())
            }
        }

        return images
    }

    /**
     * Reads RELATIVE_PATH instead of a file path, so each image's path field holds its content URI
     * string and its folder path holds the relative path.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getImagesQ(context: Context): List<MediaStoreImage> {
        val projection = arrayOf(
            Images.Media._ID,
            Images.Media.RELATIVE_PATH,
            Images.Media.DISPLAY_NAME,
            Images.Media.MIME_TYPE,
            Images.Media.DATE_ADDED
        )
        val selection = Images.Media.MIME_TYPE + " in(?, ?)"
        val selectionArgs = arrayOf("image/jpeg", "image/png")
        // Newest rows come first, and grouping keeps that order within each folder's list.
        val sortOrder = Images.Media.DATE_ADDED + " DESC"

        val cursor = context.contentResolver.query(
            Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            sortOrder
        ) ?: return listOf()

        val images = arrayListOf<MediaStoreImage>()

        cursor.use {
            // The body runs only once moveToFirst has landed on a row, and the do-while stops when
            // moveToNext finds no more rows.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(Images.Media._ID))
                    val relativePath = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.RELATIVE_PATH))
                    val displayName =
                        cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.DISPLAY_NAME))
                    val type = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.MIME_TYPE))
                    val date = cursor.getLong(cursor.getColumnIndexOrThrow(Images.Media.DATE_ADDED))

                    val uri = ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, id)
                    // Built from the same id, the thumbnail URI equals the image URI.
                    val thumbUri = ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, id)
                    Log.d(TAG, "uri=${uri}, thumbUri=${thumbUri}")
                    // File drops a trailing slash, so "Pictures/Screenshots/" yields the folder
                    // name "Screenshots".
                    val folderName = File(relativePath).name

                    val image = MediaStoreImage(
                        id,
                        uri.toString(),
                        "",
                        folderName,
                        relativePath,
                        displayName,
                        date,
                        type,
                        uri,
                        thumbUri)

                    images.add(image)
                } while (cursor.moveToNext())
            }
        }

        return images
    }

    /**
     * Returns the display name for content URIs and the last path segment for file URIs; any other
     * scheme or any failure gives an empty string, never null.
     */
    fun getUriFilename(context: Context, uri: Uri): String {
        val filename = when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                getUriDisplayName(context, uri)
            }
            ContentResolver.SCHEME_FILE -> {
                try {
                    // toFile throws IllegalArgumentException for a URI it cannot turn into a file;
                    // that is logged and mapped to an empty string.
                    uri.toFile().name
                } catch (e: IllegalArgumentException) {
                    Log.e(TAG, "uri to file exception")
                    ""
                }
            }
            else -> {
                Log.e(TAG, "无法获取uri对应的 displayName")
                ""
            }
        }
        return filename
    }

    /**
     * Queries all columns of the URI and reads OpenableColumns.DISPLAY_NAME from the first row; a
     * null cursor or no rows gives an empty string.
     */
    private fun getUriDisplayName(context: Context, uri: Uri): String {
        val cursor = context.contentResolver.query(uri,
            null,
            null,
            null,
            null)
        // use closes the cursor once the name has been read.
        val displayName: String? = cursor?.use {
            if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndex(
                OpenableColumns.DISPLAY_NAME)) else null
        }
        return displayName ?: ""
    }
}
