/*
 * Runs one-off background jobs through WorkManager. The companion's startAction overloads pack an
 * action name and up to three parameters into input Data, then enqueue a JobWorker. Its doWork
 * decodes the action and hands the whole Data to the injected WorkActionHandler. Hilt supplies the
 * handler while WorkManager supplies the context and parameters, which is why the constructor is
 * assisted. The PARAM_ keys form the shared contract between the enqueuing side and
 * WorkActionHandler.
 */
package com.jalvotro.mtwa.work

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalvotro.mtwa.commons.text.blankToNull
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class JobWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val workActionHandler: WorkActionHandler
) : Worker(context, workerParams) {

    /**
     * Returns null when blankToNull yields null or when no constant matches. valueOf matches the
     * enum constant's name, not its action property, so decoding works only while each action
     * string equals its name. An unmatched string throws IllegalArgumentException, which is logged
     * and turned into null.
     */
    private fun getAction(inputData: Data): WorkerAction? {
        val actionName = inputData.getString(PARAM_ACTION).blankToNull()
        if (actionName == null) {
            Log.e(TAG, "PARAM_ACTION为空")
            return null
        }
        Log.d(TAG, "PARAM_ACTION VALUE: $actionName")
        var action: WorkerAction? = null
        try {
            action = WorkerAction.valueOf(actionName)
        } catch (e: Exception) {
            Log.e(TAG, "error", e)
        }
        return action
    }

    /**
     * Both failure paths return Result.failure(), so WorkManager does not retry them. An action
     * whose required parameters are missing still ends in success, because WorkActionHandler
     * returns without throwing.
     */
    override fun doWork(): Result {
        Log.d(TAG, "---------- doWork -----------")
        val inputData = inputData

        val action = getAction(inputData)
        if (action == null) {
            Log.e(TAG, "ACTION为空")
            return Result.failure()
        }

        return try {
            workActionHandler.handle(action, inputData)
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "handle work exception", e)
            Result.failure()
        }
    }

    /**
     * Callback that lets each startAction overload write its own parameters before submitWork adds
     * the action key.
     */
    interface ActionDataBuilder {
        fun setActionParams(dataBuilder: Data.Builder)
    }

    companion object {

        private const val TAG = "JobWorker"

        const val PARAM_1 = "PARAM_1"

        const val PARAM_2 = "PARAM_2"

        const val PARAM_3 = "PARAM_3"

        const val PARAM_ACTION = "PARAM_ACTION"

        /**
         * The action key is written after the parameters, so a parameter cannot overwrite it. Each
         * call enqueues a new, independent request with no constraints and no unique name, so
         * submitting the same action twice runs it twice.
         */
        private fun submitWork(context: Context, action: WorkerAction, actionDataBuilder: ActionDataBuilder) {
            val dataBuilder = Data.Builder()
            actionDataBuilder.setActionParams(dataBuilder)
            dataBuilder.putString(PARAM_ACTION, action.action)
                .build()

            val constraints = Constraints.NONE
            val searchWork = OneTimeWorkRequestBuilder<JobWorker>()
                .setInputData(dataBuilder.build())
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context).enqueue(searchWork)
        }

        fun startAction(context: Context, action: WorkerAction) {
            submitWork(context, action, object : ActionDataBuilder {
                override fun setActionParams(dataBuilder: Data.Builder) {}
            })
        }

        fun startAction(context: Context, action: WorkerAction, param1: String) {
            submitWork(context, action, object : ActionDataBuilder {
                override fun setActionParams(dataBuilder: Data.Builder) {
                    dataBuilder.putString(PARAM_1, param1)
                }
            })
        }

        fun startAction(context: Context, action: WorkerAction, param1: String, param2: String) {
            submitWork(context, action, object : ActionDataBuilder {
                override fun setActionParams(dataBuilder: Data.Builder) {
                    dataBuilder.putString(PARAM_1, param1)
                    dataBuilder.putString(PARAM_2, param2)
                }
            })
        }

        fun startAction(
            context: Context,
            action: WorkerAction,
            param1: String,
            param2: String,
            param3: String
        ) {
            submitWork(context, action, object : ActionDataBuilder {
                override fun setActionParams(dataBuilder: Data.Builder) {
                    dataBuilder.putString(PARAM_1, param1)
                    dataBuilder.putString(PARAM_2, param2)
                    dataBuilder.putString(PARAM_3, param3)
                }
            })
        }

        /**
         * PARAM_2 is stored as a Boolean here, so a reader must use getBoolean rather than
         * getString for it.
         */
        fun startAction(context: Context, action: WorkerAction, param1: String, param2: Boolean) {
            submitWork(context, action, object : ActionDataBuilder {
                override fun setActionParams(dataBuilder: Data.Builder) {
                    dataBuilder.putString(PARAM_1, param1)
                    dataBuilder.putBoolean(PARAM_2, param2)
                }
            })
        }

        /**
         * Stores all strings as one array under PARAM_1. Kotlin prefers the fixed-arity overloads
         * for calls with zero to three plain strings, so this overload is chosen only for four or
         * more strings or for a spread array.
         */
        fun startAction(context: Context, action: WorkerAction, vararg params: String) {
            submitWork(context, action, object : ActionDataBuilder {
                override fun setActionParams(dataBuilder: Data.Builder) {
                    dataBuilder.putStringArray(PARAM_1, params)
                }
            })
        }

    }


}
