/*
 * Shows a paged list of wallet log entries with pull-to-refresh and load-more. The refresh and
 * load-more gestures call the view model, and the results come back on two separate LiveData
 * streams with their own observers. Refresh results replace the adapter's rows, while load-more
 * results are appended to them. The field pn is shared by both paths: it holds the last page that
 * returned rows, and load-more asks for pn + 1.
 */
package com.jalvotro.mtwa.ui.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityWalletLogBinding
import com.jalvotro.mtwa.repository.dto.DTOWalletLog
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.WalletLogListAdapter
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.WalletLogItemCallback
import com.jalvotro.mtwa.ui.viewmodel.WalletViewModel
import com.jalvotro.mtwa.ui.vo.WalletLog
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

/** 账户流水记录 */
@AndroidEntryPoint(BaseActivity::class)
class WalletLogActivity : Hilt_WalletLogActivity(), WalletLogItemCallback
{
    private lateinit var viewBinding: ActivityWalletLogBinding
    private val walletViewModel: WalletViewModel by viewModels()
    private lateinit var mListAdapter: WalletLogListAdapter

    /** 页号 */
    private var pn = 1

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityWalletLogBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        // 刷新布局
        val refreshLayout = viewBinding.contentView.refreshLayout
        // 设置刷新头部
        refreshLayout.setRefreshHeader(ClassicsHeader(applicationContext))
        // 设置刷新底部
        refreshLayout.setRefreshFooter(ClassicsFooter(applicationContext))
        // 设置刷新操作
        refreshLayout.setOnRefreshListener {
            // Refresh always asks for page 1, whatever pn holds, and pn is then set from the
            // result.
            walletViewModel.loadWalletLogs(1)
        }
        // 设置加载更多操作
        refreshLayout.setOnLoadMoreListener {
            // Asks for the page after the last one that brought rows. For example, once page 3 has
            // arrived pn is 3 and this requests page 4; if page 4 comes back empty, pn stays 3 and
            // the next pull asks for page 4 again.
            walletViewModel.loadWalletLogsMore(pn + 1)
        }

        // 初始化列表适配器
        mListAdapter = WalletLogListAdapter(layoutInflater, this)
        val recyclerView = viewBinding.contentView.recyclerView
        recyclerView.adapter = mListAdapter
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)

        // Both observers are registered here, before autoRefresh at the end of onCreate starts the
        // first load.
        setupLoadWalletLogs()
        setupLoadWalletLogsMore()

        // 自动下拉刷新
        viewBinding.contentView.refreshLayout.autoRefresh()
    }

    /** 绑定 ViewModel LiveData 方法 */
    private fun setupLoadWalletLogs()
    {
        // Observing with the activity as lifecycle owner delivers results only while the activity
        // is active.
        walletViewModel.walletLogs.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // 下拉刷新完成后的操作
                    viewBinding.contentView.refreshLayout.finishRefresh(true)

                    // A SUCCESS with null data finishes the refresh indicator but leaves the list
                    // and pn untouched.
                    val pageList = it.data
                    if (pageList != null) {
                        // A null dataList is handled like an empty page.
                        val dataList = pageList.dataList ?: emptyList()
                        // 当加载到数据才更新页号
                        if (dataList.isNotEmpty())
                            // The page number advances only when a page brings rows; an empty
                            // refresh sets it back to 1.
                            pn = pageList.pn
                        else
                            pn = 1
                        // 列表加载完成的操作
                        onLoadListDataCompleted(dataList)
                    }
                }
                // On failure the header is finished as failed, and the shown rows and pn stay as
                // they were.
                Status.ERROR -> {
                    // 下拉刷新完成后的操作
                    viewBinding.contentView.refreshLayout.finishRefresh(false)
                    showText(it.errorMsg)
                }
                else -> {}
            }
        }
    }

    // 数据加载完成的操作
    private fun onLoadListDataCompleted(data: List<DTOWalletLog>)
    {
        // 空列表的操作
        if (data.isEmpty()) {
            // The empty list is still passed to setData, so rows from an earlier load are cleared
            // rather than left hidden behind the message.
            mListAdapter.setData(VOUtils.convertWalletLogs(data))
            viewBinding.contentView.tvMessage.setText(R.string.wallet_log_empty)
            viewBinding.contentView.tvMessage.visible()
            viewBinding.contentView.recyclerView.gone()
            return
        }

        // A non-empty refresh undoes the empty state that an earlier empty result may have set.
        viewBinding.contentView.tvMessage.gone()
        viewBinding.contentView.recyclerView.visible()

        // setData replaces the whole list, unlike addData on the load-more path.
        mListAdapter.setData(VOUtils.convertWalletLogs(data))
    }

    /** 绑定 ViewModel LiveData 方法 */
    private fun setupLoadWalletLogsMore()
    {
        walletViewModel.walletLogsMore.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // 加载更多完成后的操作
                    viewBinding.contentView.refreshLayout.finishLoadMore(true)

                    val pageList = it.data
                    if (pageList != null) {
                        val dataList = pageList.dataList ?: emptyList()
                        // 当加载到数据才更新页号
                        if (dataList.isNotEmpty())
                            pn = pageList.pn
                        // 列表加载完成的操作
                        onLoadListMoreCompleted(dataList)
                    }
                }
                // pn is not advanced on failure, so the next load-more requests the same page
                // again.
                Status.ERROR -> {
                    // 加载更多完成后的操作
                    viewBinding.contentView.refreshLayout.finishLoadMore(false)
                    showText(it.errorMsg)
                }
                else -> {}
            }
        }
    }

    // 加载更多数据完成的操作
    private fun onLoadListMoreCompleted(data: List<DTOWalletLog>)
    {
        // An empty extra page adds nothing and shows no empty message, so the rows already loaded
        // stay visible.
        if (data.isEmpty()) {
            return
        }
        // addData appends the converted rows after the existing ones, keeping the earlier pages in
        // place.
        mListAdapter.addData(VOUtils.convertWalletLogs(data))
    }

    /** 点击列表项的操作 */
    override fun onClickWalletLogItem(log: WalletLog)
    {
    }
}
