/*
 * Hosts an editable sticker canvas. onCreate sets up four corner icons, a white background and an
 * operation listener on the binding's stickerView, and loadSticker then places two image stickers
 * and a text bubble. The Save action writes the canvas to a new file from FileUtil. Double-tapping
 * a TextSticker opens TextStickerInputActivity with its text under request code 100.
 * onActivityResult then passes the returned "text" extra to updateTextStickerText, which rewrites
 * the view's current sticker. The test and reset methods call the view's replace, lock, remove and
 * add operations directly.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityStickerViewBinding
import com.jalvotro.mtwa.sticker.BitmapStickerIcon
import com.jalvotro.mtwa.sticker.DeleteIconEvent
import com.jalvotro.mtwa.sticker.DrawableSticker
import com.jalvotro.mtwa.sticker.FlipHorizontallyEvent
import com.jalvotro.mtwa.sticker.Sticker
import com.jalvotro.mtwa.sticker.StickerView.OnStickerOperationListener
import com.jalvotro.mtwa.sticker.TextSticker
import com.jalvotro.mtwa.sticker.ZoomIconEvent
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.stickerview.HelloIconEvent
import com.jalvotro.mtwa.ui.stickerview.util.FileUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class StickerViewActivity : Hilt_StickerViewActivity() {
    
    companion object {
        const val PERM_RQST_CODE = 110
        private const val TAG = "StickerViewActivity"
    }
    
    /**
     * Assigned in onCreate before anything else uses it; every method reaches the canvas through
     * viewBinding.contentView.stickerView.
     */
    private lateinit var viewBinding: ActivityStickerViewBinding
    
    /**
     * Built once in onCreate but not added there; testReplace swaps this same instance in for the
     * view's current sticker.
     */
    private lateinit var sticker: TextSticker
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityStickerViewBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        
        // action bar
        setupBackButton()
        setupTitle()
        // The lambda runs onClickSaveButton when the first menu slot is tapped.
        setMenu1Text(R.string.button_save) {
            onClickSaveButton()
        }
        
        // init stickers
        val delIcon = BitmapStickerIcon(
            ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp)!!,
            0
        )
        delIcon.iconEvent = DeleteIconEvent()
        val zoomIcon = BitmapStickerIcon(
            ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp)!!,
            3
        )
        zoomIcon.iconEvent = ZoomIconEvent()
        val flipIcon = BitmapStickerIcon(
            ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp)!!,
            1
        )
        flipIcon.iconEvent = FlipHorizontallyEvent()
        val heartIcon = BitmapStickerIcon(
            ContextCompat.getDrawable(this, R.drawable.ic_favorite_white_24dp)!!,
            2
        )
        heartIcon.iconEvent = HelloIconEvent()
        // Assigning the list sets all four icons in one step, in the order delete, zoom, flip,
        // heart.
        viewBinding.contentView.stickerView.icons = listOf(delIcon, zoomIcon, flipIcon, heartIcon)
        viewBinding.contentView.stickerView.setBackgroundColor(Color.WHITE)
        // The value returned by setLocked is used to set constrained in the same chain, so the
        // view starts unlocked with constrained on.
        viewBinding.contentView.stickerView.setLocked(false).constrained = true
        sticker = TextSticker(this)
            .setDrawable(R.drawable.sticker_background_10001)
            .setText("Hello, world!")
            .setTextColor(Color.BLACK)
            .setTextAlign(Layout.Alignment.ALIGN_CENTER)
            .resizeText()
        // Most callbacks only log; only the double-tap callback acts, and only for a TextSticker.
        viewBinding.contentView.stickerView.onStickerOperationListener = object : OnStickerOperationListener {
            override fun onStickerFlipped(sticker: Sticker) {
                Log.d(TAG, "onStickerFlipped")
            }
            
            override fun onStickerDragFinished(sticker: Sticker) {
                Log.d(TAG, "onStickerDragFinished")
            }
            
            override fun onStickerZoomFinished(sticker: Sticker) {
                Log.d(TAG, "onStickerZoomFinished")
            }
            
            override fun onStickerDeleted(sticker: Sticker) {
                Log.d(TAG, "onStickerDeleted")
            }
            
            override fun onStickerDoubleTapped(sticker: Sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click")
                // Image stickers ignore double-tap; for a TextSticker the current text is passed
                // on, so the editor opens pre-filled.
                if (sticker is TextSticker) {
                    val text = sticker.getText()
                    openTextInputUI(text)
                }
            }
            
            override fun onStickerClicked(sticker: Sticker) {
                Log.d(TAG, "onStickerClicked")
            }
            
            override fun onStickerAdded(sticker: Sticker) {
                Log.d(TAG, "onStickerAdded")
            }
            
            override fun onStickerTouchedDown(sticker: Sticker) {
                Log.d(TAG, "onStickerTouchedDown")
            }
        }
        loadSticker()
    }
    
    /**
     * getNewFile may return null, and then nothing is saved and a message says so; otherwise the
     * view writes itself to the file and the message shows the full path.
     */
    private fun onClickSaveButton() {
        val newFile = FileUtil.getNewFile(this, "Sticker")
        if (newFile != null) {
            viewBinding.contentView.stickerView.save(newFile)
            showText(this, "saved in ${newFile.absolutePath}")
        } else {
            showText(this, "the file is null")
        }
    }
    
    /**
     * Adds three stickers on top of whatever the view already holds: two image stickers and a text
     * bubble sized by resizeText, with its text size capped at 14. reset removes all stickers
     * before calling it.
     */
    private fun loadSticker() {
        val drawable1 = ContextCompat.getDrawable(this, R.drawable.haizewang_215)
        val drawable2 = ContextCompat.getDrawable(this, R.drawable.haizewang_23)
        viewBinding.contentView.stickerView.addSticker(DrawableSticker(drawable1!!))
        viewBinding.contentView.stickerView.addSticker(DrawableSticker(drawable2!!), 24)
        val bubble = ContextCompat.getDrawable(this, R.drawable.bubble)
        viewBinding.contentView.stickerView.addSticker(
            TextSticker(applicationContext)
                .setDrawable(bubble!!)
                .setText("Sticker\n")
                .setMaxTextSize(14f)
                .resizeText(),
            2
        )
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and stickers load only when it is granted.
        if (requestCode == PERM_RQST_CODE) {
            // the result array is empty when the request was interrupted
            val perm = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (perm) loadSticker()
        }
    }
    
    /**
     * Replaces the view's current sticker with the shared sticker field and picks the message from
     * replace's Boolean result.
     */
    fun testReplace(view: View?) {
        if (viewBinding.contentView.stickerView.replace(sticker)) {
            showText(this, "Replace Sticker successfully!")
        } else {
            showText(this, "Replace Sticker failed!")
        }
    }
    
    fun testLock(view: View?) {
        // Toggles the lock by reading isLocked and writing its negation.
        viewBinding.contentView.stickerView.setLocked(!viewBinding.contentView.stickerView.isLocked)
    }
    
    fun testRemove(view: View?) {
        // The Boolean from removeCurrentSticker picks the message.
        if (viewBinding.contentView.stickerView.removeCurrentSticker()) {
            showText(this, "Remove current Sticker successfully!")
        } else {
            showText(this, "Remove current Sticker failed!")
        }
    }
    
    fun testRemoveAll(view: View?) {
        viewBinding.contentView.stickerView.removeAllStickers()
    }
    
    /**
     * Clearing first means the view afterwards holds what loadSticker adds, not those stickers on
     * top of the old ones.
     */
    fun reset(view: View?) {
        viewBinding.contentView.stickerView.removeAllStickers()
        loadSticker()
    }
    
    fun testAdd(view: View?) {
        // Builds a fresh sticker on each call with blue text, unlike the shared field, which has
        // black text.
        val sticker = TextSticker(this)
        sticker.setDrawable(R.drawable.sticker_background_10001)
        sticker.setText("Hello, world!")
        sticker.setTextColor(Color.BLUE)
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
        sticker.resizeText()
        viewBinding.contentView.stickerView.addSticker(sticker)
    }
    
    private fun openTextInputUI(text: String?) {
        // Request code 100 must match the check in onActivityResult, or the edited text is never
        // applied.
        TextStickerInputActivity.open(this, text, 100)
    }
    
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All three checks must pass, so a cancelled edit or missing data leaves the sticker
        // unchanged. getStringExtra can still return null, and that null is passed through
        // unchanged.
        if (100 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    updateTextStickerText(data.getStringExtra("text"))
                }
            }
        }
        // super runs for every request code, including 100.
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    private fun updateTextStickerText(text: String?) {
        Log.d(TAG, "更新sticker")
        // The text goes to whatever the view reports as current. A null current sticker logs an
        // error and returns, and a sticker that is not a TextSticker is left untouched.
        val sticker = viewBinding.contentView.stickerView.currentSticker
        if (sticker == null) {
            Log.e(TAG, "sticker不存在")
            return
        }
        
        if (sticker is TextSticker) {
            sticker.setText(text)
            sticker.resizeText()
            Log.d(TAG, "TextSticker更新完毕, text = $text")
        }
    }
}
