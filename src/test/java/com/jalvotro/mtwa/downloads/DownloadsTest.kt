/*
 * Tests paid downloads and the app update against the server's store. download opens a detail,
 * taps download and answers the confirmation, whose wording depends on whether the article is
 * free, free for VIPs or charged. A confirmed download shows a progress dialog, charges the
 * wallet, saves the images to the gallery and keeps the zip. A short balance opens a purchase
 * dialog and leaves the store unchanged. The update tests run the splash flow to the main screen,
 * where a higher server version code brings the version dialog, and its upgrade button downloads
 * the APK and starts installing it.
 */
package com.jalvotro.mtwa.downloads

import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.browsing.BrowsingTest
import com.jalvotro.mtwa.extensions.initApp
import com.jalvotro.mtwa.extensions.setPrivacy
import com.jalvotro.mtwa.extensions.setUserVip
import com.jalvotro.mtwa.ui.activities.AboutActivity
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.activities.MainActivity
import com.jalvotro.mtwa.ui.activities.SplashActivity
import com.jalvotro.mtwa.ui.dialog.BuyCoinDialogFragment
import com.jalvotro.mtwa.ui.dialog.BuyVipOrCoinDialogFragment
import com.jalvotro.mtwa.ui.viewmodel.AppViewModel
import com.jalvotro.mtwa.waitUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The download gate, the download worker with its progress dialog, and the APK update, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest : BrowsingTest() {

    /**
     * The app's process is named after its package as on a device (WorkManager runs work only in the default
     * process; Robolectric leaves the name unset). WorkManager keeps its instance in statics, which outlive a test's
     * application; cleared, the app starts it anew on demand through its Configuration.Provider (HiltWorkerFactory).
     */
    @Before
    fun freshWorkManager() {
        app.applicationInfo.processName = app.packageName
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // A null target sets the static field. Each named field must exist on WorkManagerImpl,
            // or getDeclaredField throws.
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Opens the detail, taps download and answers the prompt; returns the activity and the prompt's text. */
    private fun download(articleId: String, confirm: Boolean = true): Pair<ArticleDetailActivity, String> {
        val detail = launch<ArticleDetailActivity>(startedBy { ArticleDetailActivity.openArticleDetail(it, articleId) })
        waitUntil { detail.findViewById<TextView>(R.id.tv_title)!!.text.isNotEmpty() }
        detail.findViewById<View>(R.id.button_download)!!.performClick()
        // The confirmation is the latest dialog shown, and its message is read before the answer
        // closes it.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        val text = prompt.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Declining with the negative button lets a test read a prompt without starting a
        // download.
        prompt.getButton(if (confirm) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        return detail to text
    }

    /**
     * Returns null when no fragment has the tag; a fragment of another type under that tag makes
     * the cast throw.
     */
    private fun FragmentActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun FragmentActivity.downloading(): View {
        // The progress dialog's view exists only once its fragment is created, so the lookup waits
        // for it.
        waitUntil { dialog("dialog_article_downloading")?.view != null }
        return dialog("dialog_article_downloading")!!.requireView()
    }

    /**
     * Reads every image display name from the media store and closes the cursor when done. No sort
     * order is requested, so callers sort the result.
     */
    private fun galleryNames(): List<String> =
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun paidDownloadIsChargedAndItsImagesReachTheGallery() {
        loginAs("u10")
        // With 30 coins and 4 sysCoins, a2's price of 10 takes all 4 sysCoins and 6 coins, leaving
        // 24 and 0. The wallet log records -10 for the full price.
        val user = server.store.users["u10"]!!.apply { coins = 30; sysCoins = 4 }
        val (detail, prompt) = download("a2")
        assertEquals("本次下载会扣除您的美豆，确定要下载？", prompt)

        val dialog = detail.downloading()
        waitUntil { dialog.findViewById<View>(R.id.download_completed)!!.isShown }
        assertEquals("100.00%", dialog.findViewById<TextView>(R.id.tv_progress)!!.text.toString())
        assertEquals(listOf(24, 0), listOf(user.coins, user.sysCoins))
        assertEquals(listOf(-10, "下载 山间小路"), server.store.walletLogs.last().let { listOf(it.amount, it.remark) })
        assertEquals(1, server.store.articles["a2"]!!.downloadCount)
        // Both of a2's images reach the gallery. The zip stays in the app's downloads folder, and
        // no a2 folder is left beside it.
        assertEquals(listOf("01.jpg", "02.jpg"), galleryNames().sorted())
        val downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        assertTrue(File(downloads, "a2.zip").isFile)
        assertFalse(File(downloads, "a2").exists())

        // The dialog's first button starts an intent with the gallery app category.
        dialog.findViewById<View>(R.id.button_1)!!.performClick()
        assertTrue(shadowOf(detail).nextStartedActivity.hasCategory(Intent.CATEGORY_APP_GALLERY))
    }

    @Test
    fun vipDownloadsAreFreeAndFreeArticlesSaySo() {
        loginAs("u10")
        // VIP status is set both in the store, with an end one day ahead, and in the app. The
        // prompt and the server's charge must both treat u10 as a VIP.
        val user = server.store.users["u10"]!!.apply { vipEnd = System.currentTimeMillis() + 86_400_000L }
        app.setUserVip(true)
        val (detail, prompt) = download("a4")
        assertEquals("本次下载会员免费，确定要下载？", prompt)
        waitUntil { detail.downloading().findViewById<View>(R.id.download_completed)!!.isShown }
        // a4's four images arrive with no coins charged and no wallet log written.
        assertEquals(4, galleryNames().size)
        assertEquals(listOf(0, 0), listOf(user.coins, user.sysCoins))
        assertTrue(server.store.walletLogs.isEmpty())

        // a1 is free for anyone; the prompt is read and then declined.
        assertEquals("本次下载免费，确定要下载？", download("a1", confirm = false).second)
    }

    @Test
    fun shortBalanceOpensTheBuyVipOrCoinDialogOrForAVipTheBuyCoinDialog() {
        loginAs("u10")
        // 9 coins fall short of a2's price of 10. A non-VIP therefore gets the VIP-or-coins dialog
        // and no progress dialog, and the store keeps its coins and download count.
        server.store.users["u10"]!!.coins = 9
        val (detail, _) = download("a2")
        waitUntil { detail.dialog("dialog_buy_vip_coin") is BuyVipOrCoinDialogFragment }
        assertNull(detail.dialog("dialog_article_downloading"))
        assertEquals(9, server.store.users["u10"]!!.coins)
        assertEquals(0, server.store.articles["a2"]!!.downloadCount)

        // A VIP pays a2's VIP price, 5: 4 coins are short of it.
        server.store.users["u10"]!!.apply { coins = 4; vipEnd = System.currentTimeMillis() + 86_400_000L }
        app.setUserVip(true)
        val (vipDetail, _) = download("a2")
        waitUntil { vipDetail.dialog("dialog_buy_coin") is BuyCoinDialogFragment }
        assertEquals(4, server.store.users["u10"]!!.coins)
    }

    /** The start flow with privacy agreed and u10 logged in, then the main screen. */
    private fun startToMain(): MainActivity {
        // With privacy agreed and the app initialised, the splash moves on. The intent it starts
        // is launched and returned typed as MainActivity.
        app.setPrivacy(true)
        app.initApp(true)
        loginAs("u10")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return launch(shadowOf(splash).nextStartedActivity)
    }

    /** About, once its version info has come from Room, after a tap on "check update". */
    private fun checkUpdateInAbout(): AboutActivity {
        val about = launch<AboutActivity>()
        // The click is made only after appVersionInfo is loaded. The looper is then idled so that
        // anything the click posted has run before the caller checks.
        waitUntil { ViewModelProvider(about)[AppViewModel::class.java].appVersionInfo.value != null }
        about.findViewById<View>(R.id.item_check_update)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return about
    }

    @Test
    fun newerServerVersionOffersTheUpdateWhichDownloadsAndInstallsTheApk() {
        // The first seeded version's code is raised to 175, which the test expects to exceed the
        // app's own version.
        server.store.seed.getAsJsonArray("versions")[0].asJsonObject.addProperty("versionCode", 175)
        val main = startToMain()
        waitUntil { main.dialog("dialog_app_version_info") != null }
        val dialog = main.dialog("dialog_app_version_info")!!.requireView()
        assertEquals("当前版本", dialog.findViewById<TextView>(R.id.tv_version_info)!!.text.toString())
        dialog.findViewById<View>(R.id.button_upgrade)!!.performClick()

        // The install intent is started from the application context. It carries the APK MIME type
        // and a file provider URI for the APK in the app's external downloads folder, and that
        // file must be non-empty.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(listOf("com.jalvotro.mtwa.fileprovider", "/external_files/Download/图集.apk"), install.data!!.let { listOf(it.authority, it.path) })
        assertTrue(File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "图集.apk").length() > 0)

        // After the update was offered, the check in About shows the same version dialog.
        assertTrue(checkUpdateInAbout().dialog("dialog_app_version_info") != null)
    }

    @Test
    fun sameServerVersionOffersNoUpdate() {
        val main = startToMain()
        // Waiting for the version info and idling the looper gives any update dialog time to
        // appear before its absence is asserted.
        waitUntil { ViewModelProvider(main)[AppViewModel::class.java].appVersionInfo.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.dialog("dialog_app_version_info"))

        val about = checkUpdateInAbout()
        // With the same version, About's check shows only a toast and opens no dialog.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        assertNull(about.dialog("dialog_app_version_info"))
    }
}
