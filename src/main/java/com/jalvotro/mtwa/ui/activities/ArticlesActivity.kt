/*
 * Shows the articles of one topic: openArticlesUI puts the Topic into the launching intent under
 * PARAM1. onCreate reads it back, titles the screen with its name and places a
 * TopicArticlesFragment for that topic in the fragment container.
 */
package com.jalvotro.mtwa.ui.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityArticlesBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.fragments.TopicArticlesFragment
import com.jalvotro.mtwa.ui.vo.Topic
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class ArticlesActivity : Hilt_ArticlesActivity() {

    companion object {

        private const val PARAM1 = "PARAM1"

        fun openArticlesUI(activity: FragmentActivity, topic: Topic) {
            val intent = intentOf(activity, ArticlesActivity::class)
            intent.putExtra(PARAM1, topic)
            activity.startActivity(intent)
        }
    }

    private lateinit var viewBinding: ActivityArticlesBinding
    private lateinit var mTopic: Topic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityArticlesBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The non-null assertion throws if the activity starts without a Topic extra, so it has to
        // be opened through openArticlesUI.
        mTopic = intent.getParcelableExtra(PARAM1)!!

        setupBackButton()
        setupTitle(mTopic.name)

        // This runs on every onCreate, including recreation, so the container's fragment is
        // replaced each time.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, TopicArticlesFragment.newInstance(mTopic))
            .commit()
    }


}
