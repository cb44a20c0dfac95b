/*
 * Shows a screen of three tappable items that open an in-app page, search or image cropping. The
 * view binding is created in onCreateView, wired to click listeners in onViewCreated and dropped
 * in onDestroyView, so it can only be used between those calls.
 */
package com.jalvotro.mtwa.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvotro.mtwa.databinding.FragmentComplexBinding
import com.jalvotro.mtwa.extensions.getAppParams
import com.jalvotro.mtwa.ui.base.BaseFragment
import com.jalvotro.mtwa.ui.activities.ImageCropActivity
import com.jalvotro.mtwa.ui.activities.SearchActivity
import com.jalvotro.mtwa.ui.activities.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * This is Hilt's form of entry point in which the declared superclass is Hilt_ComplexFragment and
 * BaseFragment is named in the annotation as the real parent.
 */
@AndroidEntryPoint(BaseFragment::class)
class ComplexFragment : Hilt_ComplexFragment() {
    companion object {
        private const val TAG = "ComplexFragment"
    }
    private var _viewBinding: FragmentComplexBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val viewBinding: FragmentComplexBinding get() = _viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = FragmentComplexBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the old view hierarchy be collected while the fragment itself
        // lives on, for example on the back stack.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.itemActivity.setOnClickListener {
            onClickActivityItem()
        }
        viewBinding.itemSearch.setOnClickListener {
            SearchActivity.openSearch(requireActivity())
        }
        viewBinding.itemCrop.setOnClickListener {
            ImageCropActivity.open(requireActivity())
        }
    }

    private fun onClickActivityItem() {
        // Does nothing when getAppParams returns null or when its activityPageUrl is null.
        requireContext().getAppParams()?.activityPageUrl?.let {
            Log.d(TAG, "activityUrl=$it")
            WebViewActivity.openPage(requireActivity(), true, it)
        }
    }
}
