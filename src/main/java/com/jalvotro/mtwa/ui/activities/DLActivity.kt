/*
 * Inflates the view binding, sets it as the content view, and runs setupBackButton and setupTitle.
 * It then adds a button to the list container in code, which opens StickerViewActivity when
 * clicked.
 */
package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

import android.os.Bundle
import android.widget.Button
import com.jalvotro.mtwa.databinding.ActivityDlBinding
import com.jalvotro.mtwa.ui.ext.startActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class DLActivity : Hilt_DLActivity() {
    private lateinit var viewBinding: ActivityDlBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityDlBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupBackButton()
        setupTitle()

        //设置启动 StickerView 按钮
        Button(this).let {
            it.text = "打开StickerView"
            it.setOnClickListener { _ ->
                startActivity(StickerViewActivity::class)
            }
            // addView without an index appends, so this button comes after any children that
            // dlList already declares in the layout.
            viewBinding.contentView.dlList.addView(it)
        }
    }
}
