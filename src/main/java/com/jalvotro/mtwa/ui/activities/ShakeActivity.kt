/*
 * Runs a shake-to-load screen. The accelerometer listener watches for a hard movement, and when
 * one arrives while no shake or load is in progress it starts a background thread that posts three
 * timed messages to a handler on the main thread. The handler drives the start (sound, vibration,
 * the two halves sliding apart), a second vibration, and the end, which slides the halves back and
 * asks the view model for the next article. The view model's LiveData then toggles the progress
 * bar and shows the article in a result card that opens the detail screen when tapped.
 */
package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import coil.load
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityShakeBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.viewVisible
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.VOUtils
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * 摇一摇
 */
@AndroidEntryPoint(BaseActivity::class)
class ShakeActivity : Hilt_ShakeActivity(), SensorEventListener {

    companion object {
        private const val TAG = "ShakeActivity"

        /**
         * Message codes posted by the shake thread and dispatched by MyHandler, always in the
         * order START, AGAIN, END.
         */
        private const val START_SHAKE = 1
        private const val AGAIN_SHAKE = 2
        private const val END_SHAKE = 3

        /**
         * Threshold for the absolute value of each accelerometer axis; any single axis above it
         * counts, e.g. x = -15.2 gives 15.2 > 14 and triggers a shake.
         */
        private const val MAX_D = 14

        fun openShake(activity: Activity) {
            activity.startActivity(activity.intentOf(ShakeActivity::class))
        }
    }

    private lateinit var viewBinding: ActivityShakeBinding

    /**
     * Created in initSounds and released in onDestroy.
     */
    private lateinit var mSoundPool: SoundPool

    /**
     * Id returned by SoundPool.load and passed to play in onShakeStart.
     */
    private var mShakeSoundId: Int = 0

    /**
     * isShake covers the roughly 800 ms message sequence and isLoading mirrors the progress bar;
     * onSensorChanged starts a new sequence only when both are false.
     */
    private var isShake: Boolean = false
    private var isLoading: Boolean = false

    private var mSensorManager: SensorManager? = null
    private var mAccelerometerSensor: Sensor? = null

    /**
     * Created in onCreate on the main thread, so its messages are handled on that thread.
     */
    private lateinit var mHandler: MyHandler

    private val articleViewModel: ArticleViewModel by viewModels()

    /**
     * Last article delivered by the view model, possibly null; onClickUserItemView reads its id.
     */
    private var mShakeItem: DTOArticleItem? = null

    /**
     * Duration in milliseconds of the result card sliding in and out.
     */
    private val userItemShowHideTime = 350

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityShakeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupBackButton()
        setupTitle()

        viewBinding.contentView.apply {
            // The divider lines start hidden; onShakeStart shows them and the end of the closing
            // animation hides them again.
            mainShakeTopLine.gone()
            mainShakeBottomLine.gone()


            itemResult.setOnClickListener {
                // open
                onClickUserItemView()
            }
        }

        // Looked up once here; the listener is registered in onResume and removed in onPause, so
        // readings only arrive while the screen is in the foreground.
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mAccelerometerSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        mHandler = MyHandler(this)

        initSounds()

        setupLoadShakeData()
    }

    override fun onDestroy() {
        mSoundPool.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mSensorManager?.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        mSensorManager?.unregisterListener(this)
        super.onPause()
    }

    private fun initSounds() {
        try {
            mSoundPool =
                SoundPool(100, AudioManager.STREAM_MUSIC, 0)
            mShakeSoundId = mSoundPool.load(
                applicationContext,
                R.raw.shake_audio,
                1
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setupLoadShakeData() {
        // Observing with this activity as owner ties delivery to its lifecycle; LOADING sets
        // isLoading through showProgressBar, which blocks new shakes until SUCCESS or ERROR clears
        // it.
        articleViewModel.shakePhoto.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    hideProgressBar()
                    onLoadShakeUserItemCompleted(state.data)
                }
                Status.ERROR -> {
                    hideProgressBar()
                    showText(state.errorMsg)
                }
                Status.LOADING -> {
                    showProgressBar()
                }
            }
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (sensorEvent == null) return
        val sensorType = sensorEvent.sensor.type
        if (sensorType != Sensor.TYPE_ACCELEROMETER) {
            return
        }
        val x = sensorEvent.values[0]
        val y = sensorEvent.values[1]
        val z = sensorEvent.values[2]
        // Example: readings (3.1, 15.0, 9.8) pass because abs(15.0) > 14, but only if no sequence
        // is running and no load is pending.
        if ((abs(x) > MAX_D || abs(y) > MAX_D || abs(z) > MAX_D) && !isShake && !isLoading) {
            // Set before the thread starts because sensor events keep arriving while the device
            // moves; without it each event would start another sequence.
            isShake = true
            // Sleeping happens off the main thread, so the three messages reach the handler at
            // about 0, 400 and 800 ms without blocking the UI.
            Thread {
                try {
                    Log.d(TAG, "onSensorChanged: 摇动")
                    mHandler.obtainMessage(START_SHAKE).sendToTarget()
                    Thread.sleep(400)
                    mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget()
                    Thread.sleep(400)
                    mHandler.obtainMessage(END_SHAKE).sendToTarget()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }.start()
        }
    }

    private fun onClickUserItemView() {
        // Nothing opens when no article is loaded or its id is null or blank.
        val articleId = mShakeItem?.articleId
        if (!articleId.isNullOrBlank()) {
            ArticleDetailActivity.openArticleDetail(this, articleId)
        }
    }

    /**
     * Deltas are fractions of each view's own height. Opening moves the top half from 0 to -0.8
     * (up by 80% of its height) and the bottom half from 0 to 0.8 (down); closing runs from those
     * offsets back to 0. fillAfter keeps the halves apart between the two calls.
     */
    private fun startAnimation(isBack: Boolean) {
        val tFromXDelta = 0F
        val tToXDelta = 0F
        val tFromYDelta: Float
        val tToYDelta: Float
        val bFromYDelta: Float
        val bToYDelta: Float
        if (isBack) {
            tFromYDelta = -0.8F
            bToYDelta = 0F
            tToYDelta = 0F
            bFromYDelta = 0.8F
        } else {
            tFromYDelta = 0F
            bToYDelta = 0.8F
            tToYDelta = -0.8F
            bFromYDelta = 0F
        }
        val tTranslateAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            tFromXDelta,
            TranslateAnimation.RELATIVE_TO_SELF,
            tToXDelta,
            TranslateAnimation.RELATIVE_TO_SELF,
            tFromYDelta,
            TranslateAnimation.RELATIVE_TO_SELF,
            tToYDelta
        )

        tTranslateAnimation.duration = 350L
        tTranslateAnimation.fillAfter = true


        // The bottom half reuses the top's X deltas, both 0, so it moves only vertically.
        val bTranslateAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            tFromXDelta,
            TranslateAnimation.RELATIVE_TO_SELF,
            tToXDelta,
            TranslateAnimation.RELATIVE_TO_SELF,
            bFromYDelta,
            TranslateAnimation.RELATIVE_TO_SELF,
            bToYDelta
        )

        bTranslateAnimation.duration = 350
        bTranslateAnimation.fillAfter = true

        // Only the closing run hides the lines, and only after the bottom half's 350 ms ends, so
        // the lines stay visible while the halves move back together.
        if (isBack) {
            bTranslateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    viewBinding.contentView.apply {
                        mainShakeTopLine.visibility = View.GONE
                        mainShakeBottomLine.visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {

                }

            })
        }

        viewBinding.contentView.apply {
            mainLinearTop.startAnimation(tTranslateAnimation)
            mainLinearBottom.startAnimation(bTranslateAnimation)
        }
    }

    private fun onLoadShakeUserItemCompleted(dtoShakeItem: DTOArticleItem?) {
        // Stored before the null check, so a null result also clears the previous item and a later
        // tap does nothing.
        mShakeItem = dtoShakeItem
        if (mShakeItem == null) {
            showText("暂无文案信息")
        } else {
            showUserItemView()
            // Converts through a one-element list and takes its first element.
            showResult(VOUtils.convertArticleItems(listOf(mShakeItem!!))[0])
        }
    }

    fun onShakeStart() {
        // hide the previous result item
        hideUserItemView()
        // play the shake sound
        mSoundPool.play(mShakeSoundId, 1.0f, 1.0f, 0, 0, 1.0f)
        // vibrate
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The 400 ms vibration matches the thread's 400 ms gap before AGAIN_SHAKE.
        vibrator.vibrate(400L)
        // show the top and bottom lines
        viewBinding.contentView.apply {
            mainShakeTopLine.visibility = View.VISIBLE
            mainShakeBottomLine.visibility = View.VISIBLE
        }

        // move the top and bottom halves apart
        startAnimation(false)
    }

    /**
     * Handles AGAIN_SHAKE with a second 400 ms vibration between start and end.
     */
    fun onShakeAgain() {
        // vibrate
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(400L)
    }

    fun onShakeEnd() {
        // Cleared about 800 ms after detection; further shakes stay blocked while isLoading is
        // true.
        isShake = false

        // move the halves back and hide the lines
        startAnimation(true)

        Log.d(TAG, "------------------ SHAKE END --------------------")

        // load data
        articleViewModel.loadShakeNext()
    }

    private fun hideUserItemView() {
        // Skips the animation when the card is not VISIBLE, e.g. before the first result;
        // otherwise slides it down by its own height and fillAfter keeps it there, while its
        // visibility stays VISIBLE.
        if (viewBinding.contentView.itemResult.visibility != View.VISIBLE) return
        val translateAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            0F,
            TranslateAnimation.RELATIVE_TO_SELF,
            0F,
            TranslateAnimation.RELATIVE_TO_SELF,
            0F,
            TranslateAnimation.RELATIVE_TO_SELF,
            1F
        )

        translateAnimation.duration = userItemShowHideTime.toLong()
        translateAnimation.fillAfter = true

        viewBinding.contentView.itemResult.startAnimation(translateAnimation)
    }

    private fun showUserItemView() {

        // Slides the card from one own height above into place; it is made visible before the
        // animation starts.
        val translateAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            0F,
            TranslateAnimation.RELATIVE_TO_SELF,
            0F,
            TranslateAnimation.RELATIVE_TO_SELF,
            -1F,
            TranslateAnimation.RELATIVE_TO_SELF,
            0F
        )

        translateAnimation.duration = userItemShowHideTime.toLong()
        translateAnimation.fillAfter = true

        viewBinding.contentView.itemResult.viewVisible()

        viewBinding.contentView.itemResult.startAnimation(translateAnimation)

        viewBinding.contentView.itemProgressbar.viewVisible(false)

    }

    private fun showProgressBar() {
        viewBinding.contentView.itemProgressbar.viewVisible()
        // Set together with the bar's visibility so the shake check in onSensorChanged follows
        // what the user sees.
        isLoading = true
    }

    private fun hideProgressBar() {
        viewBinding.contentView.itemProgressbar.gone()
        isLoading = false
    }

    private fun showResult(itemData: ArticleItem) {
        // The photo is shown and loaded with Coil only when imageCount is positive; otherwise it
        // is hidden and only the text is set.
        if (itemData.imageCount > 0) {
            viewBinding.contentView.ivPhoto.apply {
                visible()
                val imageUrl = itemData.cover ?: ""
                load(imageUrl)
            }
        } else {
            viewBinding.contentView.ivPhoto.gone()
        }
        viewBinding.contentView.tvText.text = itemData.text
    }

    /**
     * Holds the activity through a weak reference, so queued messages do not keep a finished
     * activity reachable; a message arriving after it is collected or destroyed is dropped at the
     * takeUnless check.
     */
    private class MyHandler(activity: ShakeActivity) : Handler() {
        private val mReference: WeakReference<ShakeActivity> = WeakReference(activity)
        private val mActivity: ShakeActivity?
            get() = mReference.get()

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity: ShakeActivity = mActivity?.takeUnless { it.isDestroyed } ?: return
            when (msg.what) {
                START_SHAKE -> activity.onShakeStart()
                AGAIN_SHAKE -> activity.onShakeAgain()
                END_SHAKE -> activity.onShakeEnd()
            }
        }

    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
