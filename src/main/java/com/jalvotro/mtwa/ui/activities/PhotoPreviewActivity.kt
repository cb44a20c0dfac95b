/*
 * Full-screen preview of one image with a caption. `openPreview` packs the image `Uri` and
 * description into extras and starts the screen. The opening animation is a scale-up from the
 * tapped view, or a fade when no view is given. `onCreate` loads the `Uri` asynchronously with
 * Coil into the image view and shows the description. Both the close button and back navigation
 * finish with a fade.
 */
package com.jalvotro.mtwa.ui.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.mtwa.databinding.ActivityPhotoPreviewBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.ui.base.BaseActivity

class PhotoPreviewActivity : BaseActivity() {
    companion object {
        private const val ARG_PHOTO_ID = "ARG_PHOTO_ID"
        private const val ARG_URL = "ARG_URL"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"

        /**
         * @param anchor 使用anchor进行过渡动画，如果view为null，则使用淡入淡出进行过渡动画
         */
        fun openPreview(
            activity: Context,
            anchor: View?,
            photoId: String,
            uri: Uri,
            description: String
        ) {
            val intent = intentOf<PhotoPreviewActivity>(activity)
            intent.putExtra(ARG_PHOTO_ID, photoId)
            intent.putExtra(ARG_URL, uri)
            intent.putExtra(ARG_DESCRIPTION, description)

            // `makeScaleUpAnimation` grows the new screen from the anchor's own bounds, starting
            // at offset 0,0 and sized to its width and height.
            val startAnim: ActivityOptionsCompat = anchor?.let {
                ActivityOptionsCompat.makeScaleUpAnimation(
                    it, 0, 0,
                    it.width, it.height
                )
            } ?: ActivityOptionsCompat.makeCustomAnimation(
                activity,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            ActivityCompat.startActivity(activity, intent, startAnim.toBundle())
        }
    }

    private lateinit var viewBinding: ActivityPhotoPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPhotoPreviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Routes through `onBackPressed` so the close button gets the same fade-out as system
        // back.
        viewBinding.closeButton.setOnClickListener {
            onBackPressed()
        }

        val url = intent.getParcelableExtra<Uri>(ARG_URL)
        val description: String? = intent.getStringExtra(ARG_DESCRIPTION)
        with(viewBinding.ivPhoto) {
            // The request targets the image view itself. Coil loads the image off the main thread
            // and sets the drawable when it is ready.
            val request = ImageRequest.Builder(context).data(url).target(this).build()
            Coil.imageLoader(context).enqueue(request)
        }
        viewBinding.tvDescription.text = description
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after `super`, so this exit animation replaces the default one for the finishing
        // activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
