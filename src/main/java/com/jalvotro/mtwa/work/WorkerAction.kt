/*
 * Kinds of background job; each action string must equal its constant name, because JobWorker
 * decodes with valueOf.
 */
package com.jalvotro.mtwa.work

enum class WorkerAction(val action: String) {

    ACTION_DOWNLOAD_APP_APK("ACTION_DOWNLOAD_APP_APK"),

    ACTION_DOWNLOAD_TASK("ACTION_DOWNLOAD_TASK")

}
