/*
 * Lets the user delete their account after a confirmation dialog, then reacts to the result. The
 * submit button opens the dialog, and OK calls userViewModel.deleteAccount(). The outcome arrives
 * on the deleteAccount LiveData that setupDeleteAccount observes. LOADING shows progressDialog,
 * and SUCCESS or ERROR dismisses it. A successful deletion restarts the app at SplashActivity in a
 * cleared task and closes this screen.
 */
package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityDeleteAccountBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.viewmodel.MyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class DeleteAccountActivity : Hilt_DeleteAccountActivity() {

  private lateinit var viewBinding: ActivityDeleteAccountBinding
  private lateinit var progressDialog: ProgressDialog

  private val userViewModel: MyViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewBinding = ActivityDeleteAccountBinding.inflate(layoutInflater)
    setContentView(viewBinding)
    setupBackButton()
    setupTitle()
    // Assigned before setupDeleteAccount registers the observer, because every observer branch
    // reads this lateinit field.
    progressDialog = progressDialog()
    viewBinding.contentView.buttonSubmit.setOnClickListener {
      onClickSubmitButton()
    }
    setupDeleteAccount()
  }

  private fun setupDeleteAccount() {
    userViewModel.deleteAccount.observe(this) {
      when (it.status) {
        Status.SUCCESS -> {
          progressDialog.dismiss()
          // Only a SUCCESS whose data passes isTrue() leaves the screen; any other SUCCESS shows
          // the failure text and keeps the user here.
          if (it.data.isTrue()) {
            onAccountCancelCompleted()
            showText("账号注销成功")
          } else {
            showText("账号注销失败")
          }
        }

        Status.LOADING -> {
          progressDialog.show(R.string.progress_message_submitting)

        }

        Status.ERROR -> {
          progressDialog.dismiss()
          showText(it.errorMsg)
        }
      }
    }
  }

  private fun onAccountCancelCompleted() {
    val options = ActivityOptionsCompat.makeCustomAnimation(
      this,
      android.R.anim.fade_in,
      android.R.anim.fade_out
    )
    startActivity(
      intentOf<SplashActivity> {
        // NEW_TASK combined with CLEAR_TASK removes every activity in the current task, so Back
        // cannot return to screens of the deleted account.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      },
      options.toBundle()
    )
    // finishAfterTransition lets the fade animation run before this activity closes.
    ActivityCompat.finishAfterTransition(this)
  }

  private fun onClickSubmitButton() {
    showAlertDialog {
      setMessage("确定要注销账号吗？请谨慎操作。")
      setNegativeButton(
        R.string.dialog_button_cancel
      ) { dialog, which -> }
      // Deletion starts only here, after confirmation, and its result reaches the observer set up
      // in setupDeleteAccount.
      setPositiveButton(R.string.dialog_button_ok) { dialog, which ->
        userViewModel.deleteAccount()
      }
    }
  }

}
