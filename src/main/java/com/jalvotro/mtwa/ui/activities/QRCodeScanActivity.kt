/*
 * Opens a camera screen with custom animations and asks for the camera permission. On grant it
 * places the scanning fragment into its container; on denial a dialog explains that scanning needs
 * the camera.
 */
package com.jalvotro.mtwa.ui.activities

import android.Manifest
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.permissions.AppSettingsDialog
import com.jalvotro.mtwa.permissions.PermissionLauncher
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.fragments.QRCodeScanFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class QRCodeScanActivity : Hilt_QRCodeScanActivity() {

    companion object {
        /**
         * Delegates to the activity overload, so both entry points share the same enter
         * animations.
         */
        fun open(fragment: Fragment) {
            open(fragment.requireActivity())
        }

        fun open(activity: Activity) {
            activity.startActivity(intentOf(activity, QRCodeScanActivity::class))
            // Must follow startActivity immediately for these animations to replace the default
            // transition.
            activity.overridePendingTransition(
                R.anim.qrcode_activity_open_enter,
                R.anim.qrcode_activity_open_exit,
            )
        }
    }

    private lateinit var permissionLauncher: PermissionLauncher<QRCodeScanActivity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_scan)
        setupBackButton()
        setupTitle()

        permissionLauncher = PermissionLauncher(this)
        // Nothing is shown in the container until this callback reports the permission granted.
        permissionLauncher.launch(Manifest.permission.CAMERA) { isGranted ->
            if (isGranted) {
                performAction()
            } else {
                AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("扫描二维码需要相机权限")
                    .build()
                    .show()
            }
        }
    }

    override fun finish() {
        // The close animations are set right after super.finish so they pair with the open ones
        // used in open.
        super.finish()
        overridePendingTransition(R.anim.qrcode_activity_close_enter, R.anim.qrcode_activity_close_exit)
    }

    private fun performAction() {
        // replace swaps out any fragment already in the container rather than stacking another.
        supportFragmentManager.beginTransaction()
            .replace(R.id.qr_scan_container, QRCodeScanFragment())
            .commit()
    }
}
