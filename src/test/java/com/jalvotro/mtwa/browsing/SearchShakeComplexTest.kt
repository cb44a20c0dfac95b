/*
 * Covers the home's complex panel, the search screen and the shake screen. The activity row loads
 * the page URL stored in the app params into a web view. With no active network it loads a bundled
 * warning page instead. Search rejects blank input with a toast, lists matches that open the
 * detail, and swaps the list for a message when nothing matches. Shake listens to a shadow
 * accelerometer: a weak reading shows nothing, while a strong one shows the article the server
 * picked for the user.
 */
package com.jalvotro.mtwa.browsing

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.beans.AppParams
import com.jalvotro.mtwa.extensions.setAppParams
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.activities.ImageCropActivity
import com.jalvotro.mtwa.ui.activities.MainActivity
import com.jalvotro.mtwa.ui.activities.SearchActivity
import com.jalvotro.mtwa.ui.activities.ShakeActivity
import com.jalvotro.mtwa.ui.activities.WebViewActivity
import com.jalvotro.mtwa.ui.fragments.ComplexFragment
import com.jalvotro.mtwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchShakeComplexTest : BrowsingTest() {

    @Test
    fun complexRowsOpenTheActivityPageSearchAndCrop() {
        loginAs("u10")
        // The page URL is built from the server's public origin and stored in the app params
        // before MainActivity starts, so the activity row opens it.
        val pageUrl = server.publicOrigin() + "/pages/activity.html"
        app.setAppParams(AppParams(pageUrl, false))
        val main = launch<MainActivity>()
        val complex = main.supportFragmentManager.find<ComplexFragment>().requireView()

        complex.findViewById<View>(R.id.item_activity)!!.performClick()
        // The web screen is launched from the intent the tap queued, and the shadow records the
        // last URL the web view was asked to load.
        val web = launch<WebViewActivity>(started(main))
        assertEquals(pageUrl, shadowOf(web.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        complex.findViewById<View>(R.id.item_search)!!.performClick()
        assertEquals(SearchActivity::class.java.name, started(main).opens())
        complex.findViewById<View>(R.id.item_crop)!!.performClick()
        assertEquals(ImageCropActivity::class.java.name, started(main).opens())

        // Without a network the page is the warning page from the assets.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        complex.findViewById<View>(R.id.item_activity)!!.performClick()
        val offline = launch<WebViewActivity>(started(main))
        assertEquals("file:///android_asset/network_warning.htm",
            shadowOf(offline.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
    }

    @Test
    fun searchShowsMatchesAndChecksBlankAndNoMatch() {
        loginAs("u10")
        val search = launch<SearchActivity>()
        val input = search.findViewById<EditText>(R.id.et_search_input)!!
        val button = search.findViewById<View>(R.id.btn_search)!!
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)!!
        val message = search.findViewById<TextView>(R.id.tv_message)!!

        // Whitespace-only input counts as blank and only brings a toast.
        input.setText("  ")
        button.performClick()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())

        input.setText("猫")
        button.performClick()
        waitUntil { list.count() == 1 }
        assertEquals("阳光下的猫。", list.textAt(0))
        list.clickAt(0)
        assertEquals(ArticleDetailActivity::class.java.name, started(search).opens())

        // A term with no match hides the list and shows the message in its place.
        input.setText("火星")
        button.performClick()
        waitUntil { message.isShown }
        assertEquals("没有找到相关内容", message.text.toString())
        assertFalse(list.isShown)
    }

    @Test
    fun aShakeAboveTheThresholdShowsAnArticleThatOpens() {
        loginAs("u10")
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The accelerometer is registered before the screen starts, so the screen's default sensor
        // lookup finds one to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val shake = launch<ShakeActivity>()
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val result = shake.findViewById<View>(R.id.item_result)!!

        // Only x changes between the two readings, 3 and then 20, with y at 2 and z at 9.8 both
        // times. The test expects only the second reading to trigger a result.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(3f, 2f, 9.8f)).build())
        // The sleep and looper idle let any work posted by the weak reading run. The hidden top
        // line then shows that the reading triggered nothing.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shake.findViewById<View>(R.id.main_shake_top_line)!!.isShown)

        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(20f, 2f, 9.8f)).build())
        waitUntil { result.isShown }
        // The server records per user, in lastShake, the article it returned; the shown text must
        // be that article's.
        val shown = server.store.articles[server.store.lastShake["u10"]]!!
        assertEquals(shown.text, shake.findViewById<TextView>(R.id.tv_text)!!.text.toString())
        result.performClick()
        assertEquals(ArticleDetailActivity::class.java.name, started(shake).opens())
    }
}
