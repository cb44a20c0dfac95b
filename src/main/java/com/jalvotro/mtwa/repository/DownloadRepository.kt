/*
 * Downloads an article's zip archive into the app's external downloads folder, unpacks it, moves
 * each extracted file into the shared pictures collection and tracks the job in a download task
 * row. doActionStartDownloadTask runs the whole job and writes progress through the DAO, and
 * downloadTask lets callers observe that same row by id. The row's status is set to 1 on each
 * progress step and to 2 once the pictures are moved and the unpacked folder is deleted.
 */
package com.jalvotro.mtwa.repository

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.commons.io.deleteQuietly
import com.jalvotro.mtwa.commons.net.toFile
import com.jalvotro.mtwa.db.dao.DownloadDao
import com.jalvotro.mtwa.db.entity.DownloadTaskEntity
import com.jalvotro.mtwa.repository.dto.DTODownloadTicket
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.utils.LocalFileUtils
import com.jalvotro.mtwa.utils.ZipUtils
import java.io.File
import java.io.IOException
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class DownloadRepository @Inject constructor(
    private val context: Context,
    val downloadDao: DownloadDao,
    private val serviceApi: ServiceApi
) {

    /**
     * Cold flow: the ticket request is sent each time the flow is collected, and any exception
     * from the call reaches the collector.
     */
    fun loadDownloadTicket(articleId: String): Flow<ApiResponseBody<DTODownloadTicket>> = flow {
        emit(serviceApi.loadArticleDownloadTicket(articleId))
    }

    @Throws(IOException::class)
    fun doActionStartDownloadTask(taskId: String, fileUrl: String, displayName: String) {
        Log.d(TAG, "开始下载")
        // The row is saved first and then read back, so progress is written to the stored task; if
        // getDownload returns null, nothing is downloaded.
        DownloadTaskEntity().apply {
            this.id = taskId
            this.fileUrl = fileUrl
            this.displayName = displayName
        }.also {
            downloadDao.save(it)
        }
        downloadDao.getDownload(taskId)?.also { task ->
            val displayName = task.displayName ?: ""
            val fileUrl = task.fileUrl ?: ""
            val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            // Only the last path segment is kept, so "a/b/pics.zip" becomes "pics.zip" and later
            // unpacks into a folder "pics"; blank, "." or ".." fall back to "MTWA-<current
            // millis>.zip".
            val baseName = File(displayName).name
            val filename = if(baseName.isNotBlank() && baseName != "." && baseName != "..") baseName else "MTWA-" + System.currentTimeMillis() + ".zip"
            val zipFile = File(downloadDir, filename)
            // Each progress callback overwrites bytesRead and contentLength on the same task
            // object and writes it, so collectors of downloadTask see every step.
            URL(fileUrl).toFile(zipFile) { bytesRead, contentLength, done ->
                Log.d(TAG, "bytesRead=$bytesRead, contentLength=$contentLength, done=$done")
                task.bytesRead = bytesRead
                task.contentLength = contentLength
                // 1: download in progress
                task.status = 1
                downloadDao.update(task)
            }
            Log.d(TAG, "下载完毕")
            Log.d(TAG, "zipFile: ${zipFile.absolutePath}, size:${zipFile.length()}")
            val unzipDir = File(zipFile.parentFile, zipFile.nameWithoutExtension)
            ZipUtils.unZip(zipFile, unzipDir)
            Log.d(TAG, MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())
            unzipDir.listFiles()?.filterNotNull()?.forEach { file ->
                val uri = LocalFileUtils.moveImageToPictures(context, file)
                val path = file.absolutePath
                Log.d(TAG, "store pictures directory, image uri: $uri, file:$path")
            }
            // Only after every file has been moved are the pictures rescanned, the unpacked folder
            // deleted and status 2 stored.
            LocalFileUtils.scanPictures(context)
            unzipDir.deleteQuietly()
            // 2: download finished
            task.status = 2
            downloadDao.update(task)
        }
    }

    fun downloadTask(taskId: String): Flow<DownloadTaskEntity?> = downloadDao.loadDownload(taskId)

    companion object {
        private const val TAG = "DownloadRepository"
    }
}
