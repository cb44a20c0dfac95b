/*
 * Base activity that wires up a shared action bar by fixed view ids: a back or close control, a
 * title, two text menus, a more button and an icon menu. Each helper looks its view up on every
 * call and uses safe calls, so a layout that lacks an id is skipped without error. Call these
 * helpers only after setContentView, since the lookups need the inflated layout.
 */
package com.jalvotro.mtwa.ui.base

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.utils.UIHelper

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Lets subclasses pass a view binding directly; its root becomes the content view.
     */
    fun setContentView(viewBinding: ViewBinding) {
        setContentView(viewBinding.root)
    }

    /**
     * Clicking the back area runs the standard back handling.
     */
    protected fun setupBackButton() {
        val titleView: View? = findViewById(R.id.action_back)
        titleView?.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Swaps the back icon first, then gives the back area the same default handler.
     */
    protected fun setupBackButton(icon: Int) {
        findViewById<ImageView>(R.id.action_back_icon)?.setImageResource(icon)

        val titleView: View? = findViewById(R.id.action_back)
        titleView?.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Replaces the default back handling with the caller's listener.
     */
    protected fun setupBackButton(onClickListener: View.OnClickListener) {
        val titleView: View? = findViewById(R.id.action_back)
        titleView?.setOnClickListener(onClickListener)
    }

    protected fun setupBackButton(icon: Int, onClickListener: View.OnClickListener) {
        findViewById<ImageView>(R.id.action_back_icon)?.setImageResource(icon)

        val titleView: View? = findViewById(R.id.action_back)
        titleView?.setOnClickListener(onClickListener)
    }

    /**
     * Same as the default back button, but shows the close icon.
     */
    protected fun setupCloseButton() {
        findViewById<ImageView>(R.id.action_back_icon)?.setImageResource(R.drawable.ic_action_close_black)

        val titleView: View? = findViewById(R.id.action_back)
        titleView?.setOnClickListener {
            onBackPressed()
        }
    }

    protected fun setTitle(titleView:TextView, titleStringRes: Int){
        titleView.setText(titleStringRes)
    }

    /**
     * Defaults to the activity's own title; returns the view, or null when the layout has no title
     * view.
     */
    protected fun setupTitle(title: CharSequence? = getTitle()): TextView? {
        val titleView: TextView? = findViewById(R.id.action_title)
        titleView?.text = title
        return titleView
    }

    protected fun getTitleView(): TextView? {
        return findViewById(R.id.action_title)
    }

    /**
     * Resolves a string resource and delegates to the String overload.
     */
    protected fun setMenu1Text(title: Int, onClickListener: View.OnClickListener): TextView? {
        return setMenu1Text(getString(title), onClickListener)
    }

    /**
     * Sets the text and listener and makes the first text menu visible; no helper here hides it
     * again.
     */
    protected fun setMenu1Text(title: String, onClickListener: View.OnClickListener): TextView? {
        val titleView: TextView? = findViewById(R.id.action_text_menu_1)
        titleView?.text = title
        titleView?.setOnClickListener(onClickListener)
        titleView?.visibility = View.VISIBLE
        return titleView
    }

    protected fun setMenu2Text(title: Int, onClickListener: View.OnClickListener): TextView? {
        return setMenu2Text(getString(title), onClickListener)
    }

    protected fun setMenu2Text(title: String, onClickListener: View.OnClickListener): TextView? {
        val titleView: TextView? = findViewById(R.id.action_text_menu_2)
        titleView?.text = title
        titleView?.setOnClickListener(onClickListener)
        titleView?.visibility = View.VISIBLE
        return titleView
    }

    protected fun setMenuMore(onClickListener: View.OnClickListener){
        val moreView = findViewById<View>(R.id.action_menu_more)
        moreView?.visibility = View.VISIBLE
        moreView?.setOnClickListener(onClickListener)
    }

    protected fun setIconMenu1(id: Int, onClickListener: View.OnClickListener) {
        val imageView = findViewById<ImageButton>(R.id.action_icon_menu_1)
        imageView?.setImageResource(id)
        imageView?.visibility = View.VISIBLE
        imageView?.setOnClickListener(onClickListener)
    }

    /**
     * Delegates to UIHelper with this activity as the context.
     */
    protected fun progressDialog(): ProgressDialog {
        return UIHelper.progressDialog(this)
    }
}
