/*
 * Wraps a single runtime-permission request. The constructor registers a RequestPermission
 * launcher on the host. launch stores the callback and starts the request, and the granted flag is
 * forwarded to whichever callback is stored when the result arrives.
 */
package com.jalvotro.mtwa.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class PermissionLauncher<T>(host: T) {
    /**
     * Only one callback is kept, so a second launch before the first result replaces it.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    private var resultLauncher: ActivityResultLauncher<String>

    fun launch(permission: String, callback: (Boolean) -> Unit) {
        resultCallback = callback
        resultLauncher.launch(permission)
    }

    /**
     * Registration runs at construction, so the object must be created before the host reaches
     * STARTED; any other host type throws.
     */
    init {
        resultLauncher = when (host) {
            is AppCompatActivity -> {
                host.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                    resultCallback?.invoke(it)
                }
            }
            is Fragment -> {
                host.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                    resultCallback?.invoke(it)
                }
            }
            else -> throw RuntimeException("host必须是AppCompatActivity或者Fragment")
        }
    }
}
