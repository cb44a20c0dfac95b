/*
 * Shows the signed-in user's invitation code, reward text and a QR code; openUI sends guests to
 * login instead. onCreate binds the layout, creates a progress dialog, observes the view model's
 * invitation info and only then requests it. Each status shows or dismisses the dialog. A
 * successful payload fills the text views and, when it carries a URL, renders that URL as a bitmap
 * two thirds of the screen width.
 */
package com.jalvotro.mtwa.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityInvitationBinding
import com.jalvotro.mtwa.extensions.loginInfo
import com.jalvotro.mtwa.ui.ext.setText
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.repository.dto.DTOInvitationInfo
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.viewmodel.MyViewModel
import com.jalvotro.mtwa.utils.QRCode
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.UIHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class InvitationActivity : Hilt_InvitationActivity() {

    companion object {
        /**
         * Guests never reach this screen: they get the login UI and this activity is not started.
         */
        fun openUI(activity: Activity) {
            if (RoleUtils.isGuest(activity.loginInfo)) {
                LoginActivity.openLoginUI(activity)
                return
            }
            activity.startActivity(InvitationActivity::class)
        }
    }

    private lateinit var viewBinding: ActivityInvitationBinding
    private val myViewModel by viewModels<MyViewModel>()

    /**
     * Created in onCreate before the observer is attached, so every status branch can use it.
     */
    private lateinit var progressDialog: ProgressDialog

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityInvitationBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        progressDialog = progressDialog()

        // The observer is attached before the load call so that the loading state and result it
        // produces are handled by this screen.
        setupLoadInvitationInfo()
        myViewModel.loadInvitationInfo()
    }

    private fun setupLoadInvitationInfo() {
        myViewModel.invitationInfo.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onLoadInvitationInfoCallback(it.data)
                }

                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }

                else -> {}
            }
        }
    }

    private fun onLoadInvitationInfoCallback(dtoInvitationInfo: DTOInvitationInfo?) {
        // A success with no data leaves the views unchanged.
        dtoInvitationInfo ?: return

        viewBinding.contentView.tvInvitationCode.setText(dtoInvitationInfo.invitationCode)
        // Blank or missing reward text keeps whatever the layout already shows.
        if (!dtoInvitationInfo.rewardDescription.isNullOrBlank()) {
            viewBinding.contentView.tvRewardDescription.setText(dtoInvitationInfo.rewardDescription ?: "", 0)
        }

        dtoInvitationInfo.qrCodeUrl?.let {
            updateQrCode(it)
        }
    }

    private fun updateQrCode(qrCodeUrl: String) {
        val size = UIHelper.getScreenSize(applicationContext)
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives 2160
        // / 3 = 720, whereas 2 / 3 alone would be 0.
        val width = size.x * 2 / 3

        val bitmap = QRCode.createQRCode(qrCodeUrl, width)
        viewBinding.contentView.ivQrCode.setImageBitmap(bitmap)
    }
}
