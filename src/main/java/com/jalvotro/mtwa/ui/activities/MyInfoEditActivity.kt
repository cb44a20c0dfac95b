/*
 * A single text-field editor screen that a caller starts for a result, passing the initial text
 * and input limits as intent extras, and that hands back the edited text. The companion `open`
 * overloads pack those values into extras and launch through the caller's launcher. `onCreate`
 * reads them back into fields, with defaults for any extra left out. `initView` then configures
 * the field and its length counter. `onClickCompleted` checks the input against the empty and
 * minimum-length rules, then finishes with `RESULT_OK`, returning the same key and the text.
 */
package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityMyInfoEditBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class MyInfoEditActivity : Hilt_MyInfoEditActivity() {
    /**
     * The `ARG_` keys are used only between `open` and `onCreate`. The `EXTRA_` keys are public
     * because the caller reads them from the result intent.
     */
    companion object {
        private const val tag = "EditActivity"

        private const val ARG_EDIT_TITLE = "ARG_EDIT_TITLE"
        private const val ARG_KEY = "ARG_KEY"
        private const val ARG_INPUT_TYPE = "ARG_INPUT_TYPE"
        private const val ARG_TEXT = "ARG_TEXT"
        private const val ARG_TIP_TEXT = "ARG_TIP_TEXT"
        private const val ARG_MAX_LENGTH = "ARG_MAX_LENGTH"
        private const val ARG_MIN_LENGTH = "ARG_MIN_LENGTH"
        private const val ARG_SINGLE_LINE = "ARG_SINGLE_LINE"
        private const val ARG_TEXT_LINE = "ARG_TEXT_LINE"
        private const val ARG_ALLOW_EMPTY = "ARG_ALLOW_EMPTY"

        const val EXTRA_KEY = "EXTRA_KEY"
        const val EXTRA_TEXT = "EXTRA_TEXT"

        /**
         * Overloads that take no `inputType` leave `ARG_INPUT_TYPE` unset, so the screen falls
         * back to `TYPE_CLASS_TEXT`. Overloads that take no `minLength` leave `ARG_MIN_LENGTH`
         * unset, so it reads as 0 and the minimum-length check is skipped.
         */
        fun open(
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>,
            settingTitle: String?,
            key: String?,
            text: String?,
            tipText: String?,
            maxLength: Int,
            singleLine: Boolean,
            line: Int,
            allowEmpty: Boolean
        ) {
            val intent = intentOf<MyInfoEditActivity>(activity)
            intent.putExtra(ARG_EDIT_TITLE, settingTitle)
            intent.putExtra(ARG_KEY, key)
            intent.putExtra(ARG_TEXT, text)
            intent.putExtra(ARG_TIP_TEXT, tipText)
            intent.putExtra(ARG_MAX_LENGTH, maxLength)
            intent.putExtra(ARG_SINGLE_LINE, singleLine)
            intent.putExtra(ARG_TEXT_LINE, line)
            intent.putExtra(ARG_ALLOW_EMPTY, allowEmpty)
            resultLauncher.launch(intent)
        }

        fun open(
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>,
            settingTitle: String?,
            key: String?,
            inputType: Int,
            text: String?,
            tipText: String?,
            maxLength: Int,
            singleLine: Boolean,
            line: Int,
            allowEmpty: Boolean
        ) {
            val intent = intentOf<MyInfoEditActivity>(activity)
            intent.putExtra(ARG_EDIT_TITLE, settingTitle)
            intent.putExtra(ARG_KEY, key)
            intent.putExtra(ARG_INPUT_TYPE, inputType)
            intent.putExtra(ARG_TEXT, text)
            intent.putExtra(ARG_TIP_TEXT, tipText)
            intent.putExtra(ARG_MAX_LENGTH, maxLength)
            intent.putExtra(ARG_SINGLE_LINE, singleLine)
            intent.putExtra(ARG_TEXT_LINE, line)
            intent.putExtra(ARG_ALLOW_EMPTY, allowEmpty)
            resultLauncher.launch(intent)
        }

        fun open(
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>,
            settingTitle: String?,
            key: String?,
            text: String?,
            tipText: String?,
            maxLength: Int,
            minLength: Int,
            singleLine: Boolean,
            line: Int,
            allowEmpty: Boolean
        ) {
            val intent = intentOf<MyInfoEditActivity>(activity)
            intent.putExtra(ARG_EDIT_TITLE, settingTitle)
            intent.putExtra(ARG_KEY, key)
            intent.putExtra(ARG_TEXT, text)
            intent.putExtra(ARG_TIP_TEXT, tipText)
            intent.putExtra(ARG_MAX_LENGTH, maxLength)
            intent.putExtra(ARG_MIN_LENGTH, minLength)
            intent.putExtra(ARG_SINGLE_LINE, singleLine)
            intent.putExtra(ARG_TEXT_LINE, line)
            intent.putExtra(ARG_ALLOW_EMPTY, allowEmpty)
            resultLauncher.launch(intent)
        }

        fun open(
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>,
            settingTitle: String?,
            key: String?,
            inputType: Int,
            text: String?,
            tipText: String?,
            maxLength: Int,
            minLength: Int,
            singleLine: Boolean,
            line: Int,
            allowEmpty: Boolean
        ) {
            val intent = intentOf<MyInfoEditActivity>(activity)
            intent.putExtra(ARG_EDIT_TITLE, settingTitle)
            intent.putExtra(ARG_KEY, key)
            intent.putExtra(ARG_INPUT_TYPE, inputType)
            intent.putExtra(ARG_TEXT, text)
            intent.putExtra(ARG_TIP_TEXT, tipText)
            intent.putExtra(ARG_MAX_LENGTH, maxLength)
            intent.putExtra(ARG_MIN_LENGTH, minLength)
            intent.putExtra(ARG_SINGLE_LINE, singleLine)
            intent.putExtra(ARG_TEXT_LINE, line)
            intent.putExtra(ARG_ALLOW_EMPTY, allowEmpty)
            resultLauncher.launch(intent)
        }

        /**
         * Same extras as the other overload that has both limits and no input type, but launched
         * through a Compose-managed launcher, so a composable can receive the result.
         */
        fun open(
            activity: Activity,
            launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
            settingTitle: String?,
            key: String?,
            text: String?,
            tipText: String?,
            maxLength: Int,
            minLength: Int,
            singleLine: Boolean,
            line: Int,
            allowEmpty: Boolean
        ) {
            val intent = intentOf<MyInfoEditActivity>(activity)
            intent.putExtra(ARG_EDIT_TITLE, settingTitle)
            intent.putExtra(ARG_KEY, key)
            intent.putExtra(ARG_TEXT, text)
            intent.putExtra(ARG_TIP_TEXT, tipText)
            intent.putExtra(ARG_MAX_LENGTH, maxLength)
            intent.putExtra(ARG_MIN_LENGTH, minLength)
            intent.putExtra(ARG_SINGLE_LINE, singleLine)
            intent.putExtra(ARG_TEXT_LINE, line)
            intent.putExtra(ARG_ALLOW_EMPTY, allowEmpty)
            launcher.launch(intent)
        }
    }

    private lateinit var viewBinding: ActivityMyInfoEditBinding
    /**
     * These defaults match the fallbacks `onCreate` uses when an extra is missing.
     */
    private var editTitle: String? = null
    private var key: String? = null
    private var inputType = InputType.TYPE_CLASS_TEXT
    private var text: String? = null
    private var tipText: String? = null
    private var maxLength = 0
    private var minLength = 0
    private var allowEmpty: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityMyInfoEditBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        editTitle = intent.getStringExtra(ARG_EDIT_TITLE)
        key = intent.getStringExtra(ARG_KEY)
        inputType = intent.getIntExtra(ARG_INPUT_TYPE, InputType.TYPE_CLASS_TEXT)
        text = intent.getStringExtra(ARG_TEXT)
        tipText = intent.getStringExtra(ARG_TIP_TEXT)
        maxLength = intent.getIntExtra(ARG_MAX_LENGTH, 0)
        minLength = intent.getIntExtra(ARG_MIN_LENGTH, 0)
        // `singleLine` and `textLine` are only needed while building the view, so they stay local
        // instead of becoming fields.
        val singleLine = intent.getBooleanExtra(ARG_SINGLE_LINE, true)
        val textLine = intent.getIntExtra(ARG_TEXT_LINE, 1)
        allowEmpty = intent.getBooleanExtra(ARG_ALLOW_EMPTY, true)

        setupBackButton()
        // This is a generic title. `initView` replaces it with the templated title when a
        // non-blank `editTitle` was passed.
        setupTitle("设置")
        setMenu1Text(R.string.action_completed) {
            onClickCompleted()
        }

        // Only the log depends on this expression. For example, a multi-line field with `textLine`
        // 0 logs 1, while any single-line call logs `textLine` as passed.
        Log.d(tag, "textLine - ${if (singleLine || textLine != 0) textLine else 1}")
        initView()
        // This runs after `initView` sets `inputType`, because setting the input type also decides
        // single-line mode from its multi-line flag. Calling `setSingleLine` afterwards lets the
        // extra take effect.
        viewBinding.contentView.etText.setSingleLine(singleLine)
        // A fixed line count is applied only to a multi-line field with a positive `textLine`.
        // Otherwise the layout's own height stays.
        if (!singleLine && textLine > 0) viewBinding.contentView.etText.setLines(textLine)
    }

    private fun initView() {
        if (!editTitle.isNullOrBlank()) {
            setupTitle(getString(R.string.title_activity_edit_template, editTitle))
        }
        viewBinding.contentView.apply {
            etText.inputType = inputType
            etText.setText(text)
            // The filter replaces any filters already set on the field. It caps typed or pasted
            // input at `maxLength` characters.
            etText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // The watcher keeps the counter current as the user types. For example, typing a
            // fourth character with `maxLength` 20 formats the tip with 4 and 20.
            etText.addTextChangedListener(object : TextWatcherAdapter() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    tvRemain.text = getString(R.string.input_length_tip, s.length,
                        this@MyInfoEditActivity.maxLength)
                }
            })
            // Moves the cursor after the prefilled text, so editing continues at its end.
            etText.setSelection(etText.text.length)
            tvTip.text = tipText

            // The initial text was set before the watcher was attached, so the watcher never saw
            // it. The counter is filled here once by hand.
            tvRemain.text = getString(R.string.input_length_tip, etText.text.length,
                this@MyInfoEditActivity.maxLength)
        }
    }

    private fun onClickCompleted() {
        if (!allowEmpty) {
            // `isBlank` also rejects input made only of whitespace. The error shows on the field
            // and the screen stays open.
            if (viewBinding.contentView.etText.text.toString().isBlank()) {
                viewBinding.contentView.etText.error = "不能为空"
                return
            }
        }
        // This compares the raw length, spaces included. For example, with `minLength` 4, "abc"
        // (3) shows the toast and returns, while "ab  " (4) passes.
        if (minLength > 0 && viewBinding.contentView.etText.text.length < minLength) {
            showText(this, "长度必须大于${minLength}")
            return
        }

        val intent = intentOf()
        intent.putExtra(EXTRA_KEY, key)
        // The `Editable` goes in through the `CharSequence` overload of `putExtra`, so the result
        // holds a `CharSequence` extra rather than a `String`.
        intent.putExtra(EXTRA_TEXT, viewBinding.contentView.etText.text)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
