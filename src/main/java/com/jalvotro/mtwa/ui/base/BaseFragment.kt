/*
 * Base fragment that keeps the attached context and activity and offers a progress dialog helper.
 */
package com.jalvotro.mtwa.ui.base

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.utils.UIHelper

open class BaseFragment : Fragment(){
    private var mContext: Context? = null
    private var mActivity: Activity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = requireActivity()
    }

    /**
     * requireActivity throws if the fragment is not attached, so call this only between attach and
     * detach.
     */
    fun progressDialog(): ProgressDialog {
        return UIHelper.progressDialog(requireActivity())
    }
}
