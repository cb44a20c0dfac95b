package com.jalvotro.mtwa.extensions

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * A content Uri for the file through the app's FileProvider.
 */
fun File.toFileUri(context: Context): Uri =
  FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", this)
