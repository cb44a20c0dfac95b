/*
 * Edits one string. open starts this screen for a result, with the text in a "text" extra and a
 * fade animation. onCreate pre-fills the EditText from that extra, and the button sends the edited
 * text back under the same key with RESULT_OK before finishing.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class TextStickerInputActivity: Hilt_TextStickerInputActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_sticker_input)
        val text = intent.getStringExtra("text")
        findViewById<EditText>(R.id.editText)!!.setText(text)
        findViewById<View>(R.id.button)!!.setOnClickListener { onClickCompletedButton() }
    }
    
    /**
     * The override applies the fade on each call to finish, matching the fade used in open.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    
    private fun onClickCompletedButton() {
        val textEditor = findViewById<EditText>(R.id.editText)!!
        // An empty field gives an empty string, not null.
        val text = textEditor.text.toString()
        val data = Intent().apply {
            putExtra("text", text)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }
    
    companion object {
        fun open(activity: Activity, text: String?, requestCode: Int) {
            val intent = Intent(activity, TextStickerInputActivity::class.java)
            intent.putExtra("text", text)
            val option = ActivityOptionsCompat.makeCustomAnimation(
                activity, android.R.anim.fade_in, android.R.anim.fade_out
            )
            // The request code is passed through unchanged, so the caller must check for the same
            // value in onActivityResult.
            activity.startActivityForResult(intent, requestCode, option.toBundle())
        }
    }
}
