package com.jalvotro.mtwa.ui.activities

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.testutil.loginAs
import com.jalvotro.mtwa.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startStandIn()
        server.loginAs("u10")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun submit(activity: FeedbackActivity, text: String) {
        activity.findViewById<EditText>(R.id.et_feedback)!!.setText(text)
        activity.findViewById<Button>(R.id.button_submit)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun feedbackIsStoredThenTheScreenThanksAndCloses() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The submit button starts disabled while the field is empty.
        assertFalse(activity.findViewById<Button>(R.id.button_submit)!!.isEnabled)
        submit(activity, "  希望增加夜间模式  ")

        waitUntil { activity.isFinishing }
        assertEquals("提交成功，谢谢。", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.store.feedback.size)
        assertEquals("u10", server.store.feedback[0]["uid"])
        // The stored content has the surrounding spaces removed.
        assertEquals("希望增加夜间模式", server.store.feedback[0]["content"])
    }

    @Test
    fun blankAndOver250CharactersAreRefusedBeforeSending() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        submit(activity, "   ")
        assertEquals("请填写反馈/意见内容", ShadowToast.getTextOfLatestToast())
        // 251 characters is one over the limit of 250.
        submit(activity, "好".repeat(251))
        assertEquals("填写内容不能超过250个字", ShadowToast.getTextOfLatestToast())

        assertFalse(activity.isFinishing)
        // Neither refused attempt reached the server or closed the screen.
        assertTrue(server.store.feedback.isEmpty())
    }
}
