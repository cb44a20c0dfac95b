/*
 * Shows the detail of one message. openArticleDetail puts the message id into the launch intent,
 * and onCreate reads it back. onCreate then observes the view model's detail result and asks the
 * view model to load that id. The observer keeps a progress dialog in step with the loading state.
 * On success it converts the data object into a view object and fills the text views.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.commons.times.format
import com.jalvotro.mtwa.databinding.ActivityMessageDetailBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.repository.dto.DTOMsgDetail
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.viewmodel.MessageViewModel
import com.jalvotro.mtwa.ui.vo.MessageDetail
import com.jalvotro.mtwa.utils.VOUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_MessageDetailActivity, which extends BaseActivity and is the class this
 * activity extends.
 */
@AndroidEntryPoint(BaseActivity::class)
class MessageDetailActivity : Hilt_MessageDetailActivity() {

    private val messageViewModel by viewModels<MessageViewModel>()
    private var mMsgDetail: MessageDetail? = null
    private lateinit var mMsgId:String

    private lateinit var progressDialog: ProgressDialog

    private lateinit var viewBinding: ActivityMessageDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMessageDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupBackButton()
        setupTitle()
        // The extra must be present, as openArticleDetail ensures; otherwise the !! throws during
        // creation.
        mMsgId = intent.getStringExtra(PARAM1)!!
        // Must be assigned before the observer is registered, since the loading, success and error
        // branches all use it.
        progressDialog = progressDialog()

        setupLoadArticleDetail()

        // Results come back through the observer set up just above, not as a return value.
        messageViewModel.loadMessageDetail(mMsgId)
    }

    private fun setupLoadArticleDetail(){
        messageViewModel.messageDetail.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onArticleDetailCallback(it.data)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                else -> {}
            }
        }
    }

    private fun onArticleDetailCallback(dtoMsgDetail: DTOMsgDetail?) {
        // A null payload leaves the views and mMsgDetail unchanged, though the dialog is already
        // dismissed.
        if (dtoMsgDetail == null) return
        mMsgDetail = VOUtils.convert(dtoMsgDetail)
        viewBinding.contentView.tvTypeName.text = mMsgDetail!!.typeName
        viewBinding.contentView.tvTitle.text = mMsgDetail!!.title
        viewBinding.contentView.tvText.text = mMsgDetail!!.msgContent
        // The pattern gives a four-digit year, then month, day and 24-hour time to the second.
        viewBinding.contentView.tvTime.text = format(mMsgDetail!!.logTime,"yyyy-MM-dd HH:mm:ss")
    }

    companion object {
        /**
         * Key shared by the launcher and onCreate, so both must use this constant.
         */
        private const val PARAM1 = "PARAM1"
        fun openArticleDetail(activity: Activity,msgId: String) {
            val i = intentOf(activity, MessageDetailActivity::class)
            i.putExtra(PARAM1,msgId)
            activity.startActivity(i)
        }
    }
}
