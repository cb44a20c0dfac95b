/*
 * Shows the nickname and avatar in a Compose screen hosted by a Hilt activity, and lets the user
 * edit them. onCreate sets the content and asks UserInfoViewModel to load the profile, and the
 * composables render from the view model's userInfo and viewState holders. Tapping the name opens
 * an edit screen whose result comes back through onFieldEditCallback and onEditUICallback, which
 * update the local copy and call updateUsername. Tapping the avatar opens a photo picker; the
 * first picked image goes to a crop screen, and the cropped uri goes to updateAvatar. A progress
 * dialog shows while viewState's code is 1.
 */
package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.ui.activities.ui.theme.MtwaAppTheme
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.viewmodel.UserInfoViewModel
import com.jalvotro.mtwa.utils.RoleUtils
import dagger.hilt.android.AndroidEntryPoint
import android.widget.ImageView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.viewinterop.AndroidView
import coil.load
import coil.transform.CircleCropTransformation
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.ui.activities.ui.widget.TopBar
import com.jalvotro.mtwa.ui.dialog.ProgressingDialog
import com.jalvotro.mtwa.ui.ext.toast

/**
 * Hilt generates Hilt_UserInfoActivity as a subclass of BaseActivity, so this activity keeps
 * BaseActivity's behaviour while also receiving injection.
 */
@AndroidEntryPoint(BaseActivity::class)
class UserInfoActivity : Hilt_UserInfoActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      MtwaAppTheme {
        Surface(
          modifier = Modifier.fillMaxSize(),
          color = MaterialTheme.colorScheme.background,
        ) {
          ActivityContent(userInfoViewModel)
        }
      }
    }

    progressDialog = progressDialog()
    // Loading starts after setContent, so the first frame renders whatever userInfo already holds
    // before the load completes.
    userInfoViewModel.loadMyInfo()
  }

  /**
   * 编辑用户信息页面返回
   */
  fun onFieldEditCallback(resultCode: Int, data: Intent?) {
    // Both a RESULT_OK code and a non-null intent are needed. A missing EXTRA_TEXT, or a missing
    // EXTRA_KEY, ends the method silently without logging.
    if (Activity.RESULT_OK == resultCode && null != data) {
      data.getCharSequenceExtra("EXTRA_TEXT")?.also {
        val key = data.getStringExtra("EXTRA_KEY") ?: return
        onEditUICallback(key, it.toString())
      }
    } else {
      Log.d(TAG, "Activity.RESULT_OK != resultCode")
    }
  }

  private fun onEditUICallback(key: String, text: String?) {
    Log.d(TAG, "key - $key, text - $text")
    // Only the nickname key is handled, and any other key is dropped. For example, a key of
    // "nickname" with text "Ann" sets nickname to "Ann" and calls updateUsername("Ann").
    when (key) {
      FIELD_NICKNAME -> {
        // The local copy is replaced before the save is requested, so the screen shows the new
        // name at once. A null text becomes an empty string in both places.
        userInfoViewModel.userInfo.value =
          userInfoViewModel.userInfo.value.copy(nickname = text ?: "")
        userInfoViewModel.updateUsername(text ?: "")
      }
    }
  }

  /**
   * 从相册中挑选好图片后返回，对图片进行裁剪
   */
  fun onPickAvatarCallback(resultCode: Int, data: Intent?) {
    if (Activity.RESULT_OK != resultCode || null == data) {
      Log.d(TAG, "Activity.RESULT_OK != resultCode || null == data")
      return
    }
    // Only the first picked item is used. An empty list, or a first item with a null uri, ends the
    // method without any message.
    val result = PhotoPickerActivity.getResult(data)
    if (result.isEmpty()) return
    val imgItem = result[0]

    val uri = imgItem.uri
    uri ?: return
    Log.d(TAG, "avatar img uri = $uri")
    // The crop result returns through avatarCropResultLauncher, which routes it to
    // onAvatarCropCallback.
    AvatarCropActivity.openWithUri(this, uri, avatarCropResultLauncher)
  }

  /**
   * 头像裁剪完成，上传
   */
  private fun onAvatarCropCallback(resultCode: Int, data: Intent?) {
    if (Activity.RESULT_OK != resultCode || null == data) {
      Log.d(TAG, "Activity.RESULT_OK != resultCode || null == data")
      return
    }
    val avatarUri = AvatarCropActivity.getResult(data)
    // Unlike the cancelled case above, a successful crop that carries no uri shows a text to the
    // user.
    if (null == avatarUri) {
      showText(this, "头像剪切未返回结果")
      return
    }
    Log.d(TAG, "avatar uri=$avatarUri")

    userInfoViewModel.updateAvatar(avatarUri)
  }

  private val userInfoViewModel by viewModels<UserInfoViewModel>()

  private var progressDialog: ProgressDialog? = null

  /**
   * The launcher is created as a property initializer, which happens during construction. The
   * Activity Result API requires registration before the activity reaches STARTED.
   */
  private val avatarCropResultLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
  ) { result -> onAvatarCropCallback(result.resultCode, result.data) }

  companion object {
    const val FIELD_NICKNAME = "nickname"

    private const val TAG = "UserInfoActivity"

    fun openUI(activity: Activity) {
      // Guests are sent to the login screen instead, and this activity is not started for them.
      if (RoleUtils.isGuest(activity.getLoginInfo())) {
        LoginActivity.openLoginUI(activity)
        return
      }
      activity.startActivity(UserInfoActivity::class)
    }
  }
}

@Composable
fun ActivityContent(userInfoViewModel: UserInfoViewModel) {
    // remember keeps the same holder objects across recompositions, and the .value reads below are
    // what the screen renders from.
    val userInfo = remember { userInfoViewModel.userInfo }
    val viewState = remember { userInfoViewModel.viewState }
    // This cast ties these composables to UserInfoActivity. Any other host, such as a preview,
    // would throw ClassCastException.
    val activity = LocalContext.current as UserInfoActivity
    Column {
        TopBar(title = "个人信息") {
            activity.finish()
        }
        UserInfoContent(userInfo.value.nickname, userInfo.value.avatar)
        // State 1 means an operation is in progress
        if (viewState.value.code == 1) {
            ProgressingDialog(viewState.value.message) {
                activity.toast("用户取消")
                // The cancel callback itself only shows a toast and replaces viewState through
                // copy.
                userInfoViewModel.viewState.value = userInfoViewModel.viewState.value.copy(0, "")
            }
        }
    }
}

@Composable
fun UserInfoContent(username: String, avatarUrl: String) {
    val activity = LocalContext.current as UserInfoActivity
    val usernameLabel = stringResource(R.string.nickname_label)
    // rememberLauncherForActivityResult keeps each launcher registered across recompositions. Each
    // launcher forwards its result to the matching public callback on the activity.
    val launcherUsername = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activity.onFieldEditCallback(it.resultCode, it.data) }
    val launcherAvatar = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activity.onPickAvatarCallback(it.resultCode, it.data) }
    Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(56.dp))
        // The avatar opens the picker in single mode; its result goes through launcherAvatar to
        // onPickAvatarCallback, which crops and uploads it.
        Box(
            modifier = Modifier
                .clickable { PhotoPickerActivity.open(activity, launcherAvatar, false, 1) }
                .size(80.dp)
                .background(Color(0xFFE0E0E0), CircleShape),
        ) {
            // The update block runs again on recomposition. With a blank url the ImageView stays
            // empty and the grey circle background shows through. Otherwise coil loads the image
            // with a circle crop to match that shape.
            AndroidView(factory = { ImageView(it) }, modifier = Modifier.fillMaxSize()) {
                if (avatarUrl.isNotBlank()) {
                    it.load(avatarUrl) { transformations(CircleCropTransformation()) }
                }
            }
        }
        Box(
            modifier = Modifier
                .clickable {
                    // The edit result comes back through launcherUsername to onFieldEditCallback.
                    // The key passed here is the literal "nickname", and it must equal
                    // FIELD_NICKNAME for onEditUICallback to apply the result.
                    MyInfoEditActivity.open(
                        activity,
                        launcherUsername,
                        usernameLabel,
                        "nickname",
                        username,
                        "好名字可以让人更容易记住你。",
                        8,
                        1,
                        true,
                        0,
                        false,
                    )
                }
                .width(200.dp)
                .height(56.dp),
            contentAlignment = Alignment.Center,
        ) {
            // username comes from userInfo's nickname, so after an edit this text shows the local
            // copy set in onEditUICallback.
            Text(
                text = username,
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Preview(showSystemUi = false)
@Composable
fun DefaultPreview2() {
    MtwaAppTheme {

    }
}
