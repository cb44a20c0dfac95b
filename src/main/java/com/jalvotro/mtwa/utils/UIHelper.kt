/*
 * Gathers stateless UI helpers used across screens: dialog sizing, pixel conversion, screen and
 * status-bar metrics, gender text, links inside agreement text and full-screen splash. Every size
 * is read from the given context's display metrics or resources, so the results follow that
 * context's configuration.
 */
package com.jalvotro.mtwa.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.dialog.listeners.UserAgreementPrivacyClickListener

object UIHelper {

    fun progressDialog(activity: Activity): ProgressDialog {
        return ProgressDialog(activity)
    }

    /**
     * Dialogs take nine tenths of the screen width.
     */
    fun setDialogWidthDefault(dialogFragment: DialogFragment) {
        // The window is null until the dialog exists, so calling this earlier does nothing.
        // Integer division rounds down: a 1080 px wide screen gives 972 px.
        dialogFragment.dialog?.window?.setLayout(
            getScreenWidth(dialogFragment.requireContext()) * 9 / 10,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun dp2px(context: Context, dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 3 dp at
        // density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getStatusBarHeight(context: Context): Int {
        // The system dimension is looked up by name; an id of 0 means it was not found, and the
        // height then falls back to 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Gender codes: "1" male, "2" female, anything else unset.
     */
    fun getGenderText(context: Context, gender: String?): String {
        val names = context.resources.getStringArray(R.array.gender_menu)
        // Code "2" takes index 0 of the array and "1" takes index 1, so the array's order must
        // match; null and unknown codes give an empty string.
        return when (gender) {
            "2" -> names[0]
            "1" -> names[1]
            else -> ""
        }
    }

    /**
     * Turns the user agreement and privacy names inside the text into links to their pages.
     */
    fun setAgreement(activity: Activity, textView: TextView, @StringRes textRes: Int) {
        val text = activity.getString(textRes)
        val builder = SpannableStringBuilder(text)
        val links = mapOf(
            R.string.user_agreement_file_name to UserAgreementPrivacyClickListener.AGREEMENT,
            R.string.user_privacy_file_name to UserAgreementPrivacyClickListener.PRIVACY
        )
        for ((nameRes, type) in links) {
            val name = activity.getString(nameRes)
            // lastIndexOf links only the last occurrence of a name; a name absent from the text is
            // skipped rather than failing.
            val start = text.lastIndexOf(name)
            if (start < 0) continue
            // The listener span and the colour span cover the same range, so the coloured words
            // are exactly the ones that respond.
            builder.setSpan(UserAgreementPrivacyClickListener(activity, type), start, start + name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(activity.getColor(R.color.link_text_color)), start,
                start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is what lets a TextView pass taps on its text to clickable spans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder
    }

    @Suppress("DEPRECATION")
    fun setupSplashFullScreen(activity: Activity) {
        // FLAG_FULLSCREEN is deprecated, hence the suppression; passing it as both value and mask
        // sets just that flag.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
