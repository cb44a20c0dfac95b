/*
 * Checks that the two developer screens start the right tool activities. The Compose screen has no
 * view ids, so the test finds the Compose root in the view tree, reads its semantics nodes and
 * invokes their click actions directly. The view-based screen is driven through the first button
 * in its list.
 */
package com.jalvotro.mtwa.ui.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.jalvotro.mtwa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DevelopActivityTest {

    /**
     * Depth-first search of the view tree that returns the first view acting as a Compose test
     * root, or null when there is none.
     */
    private fun findComposeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findComposeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun greetingButtonsOpenTheToolScreens() {
        val activity = Robolectric.buildActivity(DevelopActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Passing true asks for the merged semantics tree, so a button's text is reported on the
        // clickable node itself.
        val nodes = findComposeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        fun textOf(node: androidx.compose.ui.semantics.SemanticsNode) =
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        assertTrue(nodes.any { textOf(it) == "Hello Android!" })

        val buttons = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Exactly two nodes must carry a click action; they come in semantics tree order, so the
        // first must open the sticker screen and the second the cover editor.
        assertEquals(2, buttons.size)
        buttons[0].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(StickerViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        buttons[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(ArticleCoverEditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun dlButtonOpensTheStickerScreen() {
        val activity = Robolectric.buildActivity(DLActivity::class.java).setup().get()
        val button = activity.findViewById<LinearLayout>(R.id.dl_list)!!.getChildAt(0) as Button
        assertEquals("打开StickerView", button.text.toString())
        button.performClick()
        assertEquals(StickerViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
