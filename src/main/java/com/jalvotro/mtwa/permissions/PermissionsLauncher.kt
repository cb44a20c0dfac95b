/*
 * Requests several runtime permissions at once. The constructor registers a
 * RequestMultiplePermissions launcher on the host. launch stores the callback and starts the
 * request. The result map is split into every returned permission and the granted subset, both are
 * logged, and both are handed to the stored callback.
 */
package com.jalvotro.mtwa.permissions

import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class PermissionsLauncher<T>(host: T) {

    /**
     * The first array holds all returned permissions and the second only the granted ones; a new
     * launch overwrites it.
     */
    private var resultCallback: ((Array<String>, Array<String>) -> Unit)? = null

    private val resultLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Example: {CAMERA=true, RECORD_AUDIO=false} gives permissions [CAMERA, RECORD_AUDIO] and
     * granted [CAMERA]; denied ones are those in the first array but not the second.
     */
    private fun permissionCallback(resultMap: Map<String, Boolean>) {
        val permissions = resultMap.keys.toTypedArray()
        val grantedPermissions = resultMap.filter { it.value }
        val grantedPermissionsArr = grantedPermissions.keys.toTypedArray()

        Log.d(TAG, "permissions=${permissions.joinToString()}")
        Log.d(TAG, "granted permission=${grantedPermissionsArr.joinToString()}")

        resultCallback?.invoke(permissions, grantedPermissionsArr)
    }

    fun launch(permissions: Array<String>, callback: (Array<String>, Array<String>) -> Unit) {
        resultCallback = callback
        // Round-trips through a list, so the launcher gets a new array rather than the caller's.
        val permissionList = permissions.toList()
        resultLauncher.launch(permissionList.toTypedArray())
    }

    /**
     * Must run while the host is not yet STARTED, or registration fails; any host type other than
     * these two throws.
     */
    init {
        resultLauncher = when (host) {
            is AppCompatActivity -> {
                host.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultMap ->
                    permissionCallback(resultMap)
                }
            }
            is Fragment -> {
                host.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultMap ->
                    permissionCallback(resultMap)
                }
            }
            else -> throw RuntimeException("host必须是AppCompatActivity或者Fragment")
        }
    }

    companion object {
        private const val TAG = "PermissionsLauncher"
    }
}
