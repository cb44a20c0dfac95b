/*
 * Shows the app-share and photo-share selector dialogs on a given fragment manager. The activity
 * overload only looks up the activity's support FragmentManager and delegates. Each dialog is
 * shown under a fixed tag, "dialog_share_app" or "dialog_share_article", by which it can be found
 * again with findFragmentByTag.
 */
package com.jalvotro.mtwa.utils

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalvotro.mtwa.ui.dialog.AppShareSelectorDialogFragment
import com.jalvotro.mtwa.ui.dialog.PhotoShareSelectorDialogFragment
import com.jalvotro.mtwa.ui.vo.ArticleItem

object DialogUtils {

    fun shareApp(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager

        shareApp(fragmentManager)
    }

    fun shareApp(fragmentManager: FragmentManager) {
        val appShareSelectorDialogFragment =
            AppShareSelectorDialogFragment()

        appShareSelectorDialogFragment.show(
            fragmentManager,
            "dialog_share_app"
        )
    }

    fun sharePhoto(fragmentManager: FragmentManager, articleItem: ArticleItem) {
        val photoShareSelectorDialogFragment =
            PhotoShareSelectorDialogFragment.newInstance(articleItem)

        photoShareSelectorDialogFragment.show(
            fragmentManager,
            "dialog_share_article"
        )
    }
}
