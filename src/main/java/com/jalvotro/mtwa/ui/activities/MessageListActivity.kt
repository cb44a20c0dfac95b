/*
 * Shows the message list in a pull-to-refresh layout and opens a message's detail on tap.
 * Pull-to-refresh asks the view model for page 1, and load-more asks for the page after pn. Two
 * LiveData observers take the results: refresh results replace the adapter's data or show an empty
 * notice, and load-more results are appended. Both observers update pn only from a page that
 * returned items. A tap opens the detail screen and marks the message read on the server and in
 * the row.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityMessageListBinding
import com.jalvotro.mtwa.repository.dto.DTOMsgItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.MessageListAdapter
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.setText
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.MessageItemCallback
import com.jalvotro.mtwa.ui.viewmodel.MessageViewModel
import com.jalvotro.mtwa.ui.vo.MessageItem
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class MessageListActivity : Hilt_MessageListActivity(), MessageItemCallback {

    companion object {
        fun openMessageListUI(activity: Activity) {
            activity.startActivity(MessageListActivity::class)
        }
    }

    private val messageViewModel: MessageViewModel by viewModels()
    private lateinit var viewBinding: ActivityMessageListBinding
    private lateinit var mListAdapter: MessageListAdapter
    /**
     * Page cursor of load-more (refresh asks for page 1). It starts at 1 and is only moved to a
     * page that returned items.
     */
    private var pn: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMessageListBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()

        viewBinding.contentView.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(applicationContext))
            setRefreshFooter(ClassicsFooter(applicationContext))
            setOnRefreshListener {
                // Refresh always starts from page 1, whatever pn holds; the result arrives through
                // the messageList observer.
                messageViewModel.loadMessageList(1)
            }
            setOnLoadMoreListener {
                // With pn = 3 this asks for page 4. A failed or empty page leaves pn unchanged, so
                // the next load-more asks for the same page again.
                messageViewModel.loadMessageListMore(pn + 1)
            }
        }
        mListAdapter = MessageListAdapter(layoutInflater, this)
        viewBinding.contentView.recyclerView.apply {
            adapter = mListAdapter
            layoutManager = LinearLayoutManager(applicationContext)
        }
        setupLoadMessages()
        setupLoadMessagesMore()
        // Called after the listeners and observers are in place, so the refresh it starts loads
        // page 1 and its result is handled.
        viewBinding.contentView.refreshLayout.autoRefresh()
    }

    private fun setupLoadMessages() {
        messageViewModel.messageList.observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.contentView.refreshLayout.finishRefresh(true)
                    val result = it.data
                    // A success without data ends the refresh spinner but leaves the list and pn
                    // as they were.
                    if (null != result) {
                        val data = result.dataList ?: emptyList()
                        if (data.isNotEmpty()) {
                            pn = result.pn
                        } else {
                            // An empty first page resets the cursor, so a later load-more asks for
                            // page 2.
                            pn = 1
                        }
                        onLoadListDataCompleted(data)
                    }
                }
                Status.ERROR -> {
                    viewBinding.contentView.refreshLayout.finishRefresh(false)
                    // On error the list and pn stay unchanged; only the message is shown.
                    showText(it.errorMsg)
                }
                else -> {
                }
            }
        })
    }

    private fun onLoadListDataCompleted(data: List<DTOMsgItem>) {
        // The empty notice hides the RecyclerView without clearing the adapter, so any earlier
        // rows stay in it.
        if (data.isEmpty()) {
            viewBinding.contentView.apply {
                tvMessage.setText(R.string.message_list_empty, 0)
                recyclerView.gone()
            }
            return
        }
        viewBinding.contentView.apply {
            tvMessage.gone()
            recyclerView.visible()
        }
        // Refresh results go to setData, while load-more results go through addData in
        // onLoadListMoreCompleted.
        val list = VOUtils.convertMessageList(data)
        mListAdapter.setData(list)
    }

    private fun setupLoadMessagesMore() {
        messageViewModel.messageListMore.observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.contentView.refreshLayout.finishLoadMore(true)
                    val result = it.data
                    if (null != result) {
                        val data = result.dataList ?: emptyList()
                        // Unlike refresh, an empty extra page leaves pn alone rather than
                        // resetting it.
                        if (data.isNotEmpty()) {
                            pn = result.pn
                        }
                        onLoadListMoreCompleted(data)
                    }
                }
                Status.ERROR -> {
                    viewBinding.contentView.refreshLayout.finishLoadMore(false)
                    showText(it.errorMsg)
                }
                else -> {
                }
            }
        })
    }

    private fun onLoadListMoreCompleted(data: List<DTOMsgItem>) {
        // An empty extra page adds nothing, and the rows already shown stay as they are.
        if (data.isEmpty()) {
            return
        }
        val list = VOUtils.convertMessageList(data)
        mListAdapter.addData(list)
    }

    override fun onClickMessageItem(view: View, index: Int, item: MessageItem) {
        MessageDetailActivity.openArticleDetail(this, item.msgId)
        // Mark the item read on the server, and locally, redrawing only that row without
        // reloading the list.
        messageViewModel.updateRead(item.msgId)
        item.readState = 1
        mListAdapter.notifyItemChanged(index)
    }
}
