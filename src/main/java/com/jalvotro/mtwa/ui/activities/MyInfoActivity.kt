/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday and height. A
 * ViewModel load fills a cached DTOMyInfo and the rows. Each edit changes that cached object in
 * place, sends it back through updateMyInfo, and a successful update triggers a fresh load.
 * Nickname and height are edited in a separate screen that returns a key and text through a
 * launcher, gender uses a list dialog and birthday a date picker. The avatar goes through picker,
 * crop and upload, and the cropped local Uri is shown only after the upload reports success.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.commons.text.stringToInt
import com.jalvotro.mtwa.commons.text.trimToEmpty
import com.jalvotro.mtwa.commons.times.format
import com.jalvotro.mtwa.commons.times.minusYears
import com.jalvotro.mtwa.commons.times.toDate
import com.jalvotro.mtwa.databinding.ActivityMyInfoBinding
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.extensions.loginInfo
import com.jalvotro.mtwa.repository.dto.DTOMyInfo
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.viewmodel.MyViewModel
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.UIHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date

/**
 * 个人信息UI
 */
@AndroidEntryPoint(BaseActivity::class)
class MyInfoActivity : Hilt_MyInfoActivity() {

    private val myViewModel: MyViewModel by viewModels()

    private lateinit var progressDialog: ProgressDialog

    /**
     * Last profile delivered by a load. It is null until the first successful load, so every click
     * handler that goes through it does nothing before then.
     */
    private var mMyInfoEntity: DTOMyInfo? = null

    private lateinit var viewBinding: ActivityMyInfoBinding

    /**
     * Cropped avatar Uri kept between starting the upload and its result, so the success handler
     * can display it without another load.
     */
    private var mUpdateAvatarUri: Uri? = null

    companion object {
        private const val TAG = "MyInfoActivity"

        private const val FIELD_NICKNAME = "nickname"

        private const val FIELD_HEIGHT = "height"

        /**
         * Guests are sent to the login screen instead, so this screen opens only for non-guest
         * logins.
         */
        fun openUI(activity: Activity) {
            val loginInfo = activity.loginInfo
            if (RoleUtils.isGuest(loginInfo)) {
                LoginActivity.openLoginUI(activity)
            } else {
                activity.startActivity(MyInfoActivity::class)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMyInfoBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()
        // Created before the observers are attached, since the load observer and both update
        // observers show and dismiss this same dialog.
        progressDialog = progressDialog()
        viewBinding.contentView.run {
            itemNickname.setOnClickListener { onClickNickName() }
            itemGender.setOnClickListener { onClickGenderItem() }
            itemBirthday.setOnClickListener { onClickBirthdayItem() }
            itemBodyHeight.setOnClickListener { onClickHeightItem() }
            itemLocation.setOnClickListener { onClickLocationItem() }
            ivAvatar.setOnClickListener { onClickAvatar() }
        }
        setupLoadMyInfo()
        setupUpdateMyInfo()
        setupUpdateAvatar()
        // The initial load. Click handlers stay inert until it succeeds and fills mMyInfoEntity.
        myViewModel.loadMyInfo()
    }

    private fun setupUpdateMyInfo() {
        myViewModel.updateMyInfo.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // SUCCESS only means the call completed. The boolean payload decides whether
                    // the change was accepted, and anything isTrue rejects is reported as a
                    // failure.
                    if (state.data.isTrue()) {
                        Log.d(TAG, "个人信息修改成功")
                        // Reloads the profile so the rows show the saved values.
                        myViewModel.loadMyInfo()
                    } else {
                        showText("更新个人信息失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_updating)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
                else -> {

                }
            }
        }
    }

    private fun setupLoadMyInfo() {
        myViewModel.loadMyInfo.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onLoadMyInfoCallback(state.data)
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
                else -> {

                }
            }
        }
    }

    private fun setupUpdateAvatar() {
        myViewModel.updateAvatar.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    if (state.data.isTrue()) {
                        Log.d(TAG, "头像修改成功")
                        // 更新头像UI
                        onAvatarUpdateCompleted()
                    } else {
                        showText("头像修改失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_updating)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
                else -> {

                }
            }
        }
    }

    /**
     * A null payload is ignored, leaving the cached profile and the rows as they were.
     */
    private fun onLoadMyInfoCallback(myInfoEntity: DTOMyInfo?) {
        if (null == myInfoEntity) {
            return
        }
        mMyInfoEntity = myInfoEntity
        /**
         * 头像
         */
        val avatar = myInfoEntity.avatar.orEmpty()
        // A blank avatar string skips loading, so the view keeps whatever image it already had.
        if (avatar.isNotBlank()) {
            val uri = Uri.parse(avatar)
            updateAvatar(uri)
        }

        viewBinding.contentView.run {
            /**
             * 昵称
             */
            tvNickname.text = myInfoEntity.nickname
            /**
             * 性别
             */
            tvGender.text = UIHelper.getGenderText(applicationContext, myInfoEntity.gender)
            /**
             * 生日
             */
            tvBirthday.text = myInfoEntity.birthday
            /**
             * 身高
             */
            tvBodyHeight.text = if (myInfoEntity.height > 0) {
                "${myInfoEntity.height}cm"
            } else {
                // A non-positive height clears the text instead of showing 0cm. A height of 175
                // shows as 175cm.
                null
            }
        }
    }

    /**
     * Coil loads the Uri asynchronously into the avatar view with a circle crop. This is used both
     * for the loaded avatar string and for the local cropped file after upload.
     */
    private fun updateAvatar(uri: Uri) {
        viewBinding.contentView.ivAvatar.run {
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(this.context)
                .data(uri)
                .target(this)
                .apply {
                    /**
                     * 头像裁切为圆形
                     */
                    transformations(CircleCropTransformation())
                }
                .build()
            imageLoader.enqueue(request)
        }
    }

    /**
     * Does nothing if no cropped Uri was stored.
     */
    private fun onAvatarUpdateCompleted() {
        mUpdateAvatarUri?.run {
            updateAvatar(this)
        }
    }

    private fun onClickGenderItem() {
        showAlertDialog {
            // Menu index 0 sends gender code "2" and index 1 sends "1". Any other index sends
            // nothing.
            it.setItems(R.array.gender_menu) { _, which ->
                if (0 == which) {
                    onGenderSelected("2")
                } else if (1 == which) {
                    onGenderSelected("1")
                }
            }
        }
    }

    /**
     * 更新性别
     */
    private fun onGenderSelected(gender: String) {
        // The cached object is changed in place and then sent whole, so the update carries every
        // other field as last loaded.
        mMyInfoEntity?.run {
            this.gender = gender
            myViewModel.updateMyInfo(this)
        }
    }

    /**
     * 昵称
     */
    private fun onClickNickName() {
        // The edit screen gets the current nickname, a limit of 8 characters on one line, and no
        // empty value. Its result comes back through fieldEditResultLauncher under FIELD_NICKNAME.
        mMyInfoEntity?.run {
            MyInfoEditActivity.open(
                activity = this@MyInfoActivity,
                fieldEditResultLauncher,
                settingTitle = getString(R.string.nickname_label),
                key = FIELD_NICKNAME,
                text = this.nickname,
                tipText = "好名字可以让人更容易记住你。",
                line = 1,
                maxLength = 8,
                singleLine = true,
                allowEmpty = false
            )
        }
    }

    /**
     * 生日
     */
    private fun onSelectedBirthday(birthday: Date) {
        mMyInfoEntity?.run {
            // Only the date part is stored, for example 2000-03-15. The time of day that
            // Calendar.getInstance carried into the picked date is dropped.
            this.birthday = birthday.format("yyyy-MM-dd")
            myViewModel.updateMyInfo(this)
        }
    }

    private fun onClickBirthdayItem() {
        mMyInfoEntity?.run {
            // birthday is parsed with the same yyyy-MM-dd pattern that onSelectedBirthday saves it
            // in.
            val tempDate = this.birthday.trimToEmpty().toDate("yyyy-MM-dd", Date().minusYears(20))
            /* 以已有生日（无效时为20年前）作为初始日期 */
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = tempDate
            /* 实例化DatePickerDialog对象，主题 3 即 AlertDialog.THEME_HOLO_LIGHT */
            val dialog = DatePickerDialog(this@MyInfoActivity, 3,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    Log.d(TAG, "year - $year, month - $monthOfYear, day - $dayOfMonth")
                    val selectedCalendar = Calendar.getInstance()
                    // DatePickerDialog reports a zero-based month, as Calendar uses. It goes
                    // straight into set: picking March gives monthOfYear 2 and a date in March.
                    // The initial month from calendar.get is zero-based in the same way.
                    selectedCalendar.set(year, monthOfYear, dayOfMonth)
                    selectedCalendar.time?.run {
                        onSelectedBirthday(this)
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            dialog.show()
        }
    }

    /**
     * 身高
     */
    private fun onClickHeightItem() {
        mMyInfoEntity?.run {
            // A height of 0 or less opens the editor empty rather than showing 0.
            val height = if (this.height > 0) {
                this.height.toString()
            } else {
                ""
            }
            // A numeric keyboard and at most 3 characters, so values up to 999 can be typed. The
            // upper range is not checked again on return.
            MyInfoEditActivity.open(
                activity = this@MyInfoActivity,
                resultLauncher = fieldEditResultLauncher,
                settingTitle = getString(R.string.my_body_height_label),
                key = FIELD_HEIGHT,
                inputType = InputType.TYPE_CLASS_NUMBER,
                text = height,
                tipText = null,
                maxLength = 3,
                singleLine = true,
                line = 1,
                allowEmpty = false
            )
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. Nickname and height edits share it and are told apart by
     * the returned key.
     */
    private val fieldEditResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onFieldEditCallback(result.resultCode, result.data)
    }

    private fun onEditUICallback(key: String, text: String) {
        Log.d(TAG, "key - $key, text - $text")
        mMyInfoEntity?.run {
            when (key) {
                /**
                 * 昵称
                 */
                FIELD_NICKNAME -> {
                    this.nickname = text
                    myViewModel.updateMyInfo(this)
                }

                /**
                 * 身高
                 */
                FIELD_HEIGHT -> {
                    // Only a positive converted value is saved and sent. Anything else shows a
                    // message, and the cached height is left unchanged.
                    if (text.stringToInt() > 0) {
                        this.height = text.stringToInt()
                        myViewModel.updateMyInfo(this)
                    } else {
                        showText("请设置正确的身高")
                    }
                }
            }
        }
    }

    private fun onFieldEditCallback(resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode && null != data) {
            // A result missing either the text or the key extra is dropped without any message.
            val text = data.getCharSequenceExtra("EXTRA_TEXT") ?: return

            val key = data.getStringExtra("EXTRA_KEY") ?: return

            onEditUICallback(key, text.toString())
        } else {
            Log.d(TAG, "Activity.RESULT_OK != resultCode")
        }
    }

    private fun onClickLocationItem() {

    }

    private fun onClickAvatar() {
        // The pick result arrives in mAvatarPickerResultLauncher, which hands it on to the crop
        // step.
        PhotoPickerActivity.open(this, mAvatarPickerResultLauncher, false, 1)
    }

    private val mAvatarPickerResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPickAvatarCallback(result.resultCode, result.data)
    }

    private fun onPickAvatarCallback(resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode && null != data) {
            val photoPickerImages = PhotoPickerActivity.getResult(data)
            // Only the first picked image is used. An empty result, or a null Uri on the first
            // image, ends the flow quietly.
            if (photoPickerImages.isEmpty()) {
                return
            }
            photoPickerImages[0].uri?.run {
                Log.d(TAG, "avatar img uri = $this")
                // The picked image goes to the crop screen, whose result arrives through
                // avatarCropResultLauncher into onAvatarCropCallback.
                AvatarCropActivity.openWithUri(activity = this@MyInfoActivity, uri = this, resultLauncher = avatarCropResultLauncher)
            }
        } else {
            Log.d(TAG, "Activity.RESULT_OK != resultCode || null == data")
        }
    }

    /**
     * Registered at construction like the other launchers, as required before the activity starts.
     */
    private val avatarCropResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onAvatarCropCallback(result.resultCode, result.data)
    }

    private fun onAvatarCropCallback(resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode && null != data) {
            val uri : Uri? = AvatarCropActivity.getResult(data)
            if (null == uri) {
                showText("头像剪切未返回结果")
                return
            }
            Log.d(TAG, "avatar uri=$uri")
            // Stored before the upload starts so the success observer can show this Uri. A later
            // crop overwrites it.
            mUpdateAvatarUri = uri
            myViewModel.updateAvatar(uri = uri)
        } else {
            Log.d(TAG, "Activity.RESULT_OK != resultCode || null == data")
        }
    }
}
