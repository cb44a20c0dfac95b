/*
 * Executes a decoded WorkerAction by reading its parameters from the worker's input Data and
 * delegating to the matching repository. A missing required parameter makes handle return quietly,
 * which JobWorker then reports as success.
 */
package com.jalvotro.mtwa.work

import androidx.work.Data
import com.jalvotro.mtwa.repository.AppRepository
import com.jalvotro.mtwa.repository.DownloadRepository
import com.jalvotro.mtwa.work.JobWorker.Companion.PARAM_1
import com.jalvotro.mtwa.work.JobWorker.Companion.PARAM_2
import com.jalvotro.mtwa.work.JobWorker.Companion.PARAM_3
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WorkActionHandler @Inject constructor(
    private val appRepository: AppRepository,
    private val downloadRepository: DownloadRepository
) {

    @Throws(IOException::class)
    fun handle(action: WorkerAction, inputData: Data) {
        // For ACTION_DOWNLOAD_TASK, the three keys must hold the task id, URL and display name in
        // that order, matching the three-string startAction call.
        when (action) {
            WorkerAction.ACTION_DOWNLOAD_APP_APK -> {
                val downloadUrl = inputData.getString(PARAM_1) ?: return
                appRepository.doActionDownloadApkFile(downloadUrl)
            }
            WorkerAction.ACTION_DOWNLOAD_TASK -> {
                val taskId = inputData.getString(PARAM_1) ?: return
                val downloadUrl = inputData.getString(PARAM_2) ?: return
                val displayName = inputData.getString(PARAM_3) ?: return
                downloadRepository.doActionStartDownloadTask(taskId, downloadUrl, displayName)
            }
        }
    }

}
