/*
 * Shows a dialog that previews a list of image URIs in a grid and reports the user's choice to the
 * hosting activity or context. newInstance packs a source URI and the URI list into the arguments,
 * and onCreate reads them back. onAttach requires the context to implement
 * OnImageCropResultDialogListener. onViewCreated wires the two buttons and fills the grid, adding
 * one ImageView per URI that Coil loads asynchronously. Each button dismisses the dialog and then
 * calls the listener with the source URI, and the OK button also passes the list.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.gridlayout.widget.GridLayout
import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.DialogImageCropResultBinding
import com.jalvotro.mtwa.ui.dialog.listeners.OnImageCropResultDialogListener
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.utils.UIHelper

class ImageCropResultDialogFragment : DialogFragment() {
    private var _viewBinding: DialogImageCropResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val viewBinding get() = _viewBinding!!

    private lateinit var imgUri: Uri
    private val mFilePaths = arrayListOf<Uri>()
    private var mListener: OnImageCropResultDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().let {
            // Both arguments must be present, so creating this fragment without newInstance fails
            // here with a NullPointerException.
            imgUri = it.getParcelable(PARAM1)!!
            // onCreate runs once per fragment instance, so the list starts empty and holds exactly
            // the URIs from the arguments.
            mFilePaths.addAll(it.getParcelableArrayList(PARAM2)!!)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the context is checked, not a parent fragment, so any host that does not implement
        // the listener fails at attach time.
        if (context is OnImageCropResultDialogListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnImageCropResultDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the safe calls in the click handlers become no-ops instead of reaching a
        // stale host.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null // to avoid memory leaks
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _viewBinding = DialogImageCropResultBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            button0.setOnClickListener {
                dismiss()
                onClickCancelButton()
            }
            button1.setOnClickListener {
                dismiss()
                onClickOkButton()
            }
        }

        // show multi images
        showMultiImagesLayout(mFilePaths)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The fragment flag and the dialog flags together stop the back key and outside taps from
        // closing it, so only the two buttons can dismiss it.
        isCancelable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        // 设置宽度为屏幕的一定占比，高度不固定
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }

    private fun onClickCancelButton() {
        mListener?.onClickResultCancel(imgUri)
    }

    private fun onClickOkButton() {
        mListener?.onClickResultOk(imgUri, mFilePaths)
    }

    private fun showMultiImagesLayout(imgUrlList: List<Uri>) {
        val imageWidth = resources.getDimensionPixelSize(R.dimen.article_detail_nine_image_size)
        // Cells are square, with their height equal to the width from the dimension resource.
        val imageHeight = imageWidth
        val imageMargin = resources.getDimensionPixelSize(R.dimen.article_detail_nine_image_padding)

        showPhotoNineGridLayout(viewBinding.photos,
            Size(imageWidth, imageHeight),
            imageMargin, imgUrlList
        )
    }

    private fun showPhotoNineGridLayout(
        gridLayout: GridLayout,
        size: Size,
        margin: Int,
        images: List<Uri>
    ) {
        gridLayout.visible()
        // Clearing first keeps a repeated call from stacking duplicate thumbnails.
        gridLayout.removeAllViews()
        images.forEach {
            // Each cell has the margin on all four sides, so adjacent cells end up twice the
            // margin apart, for example 4px giving an 8px gap.
            val layoutParams = GridLayout.LayoutParams().apply {
                width = size.width
                height = size.height
                leftMargin = margin
                rightMargin = margin
                topMargin = margin
                bottomMargin = margin
            }

            val photo = ImageView(gridLayout.context)
            gridLayout.addView(photo, layoutParams)

            // The request only queues the load; the ImageView is empty until Coil delivers the
            // decoded image into that target.
            Coil.imageLoader(photo.context).enqueue(
                ImageRequest.Builder(photo.context)
                    .data(it)
                    .target(photo)
                    .build()
            )

            Log.d(TAG, "file path= $it")
        }
    }

    companion object {
        private const val TAG = "ImageCropResultDialogFragment"
        private const val PARAM1 = "PARAM1"
        private const val PARAM2 = "PARAM2"

        /**
         * Takes an ArrayList because putParcelableArrayList requires that type.
         */
        fun newInstance(imgUri: Uri, filePaths: ArrayList<Uri>) =
            ImageCropResultDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAM1, imgUri)
                    putParcelableArrayList(PARAM2, filePaths)
                }
            }
    }
}
