package com.jalvotro.mtwa.ui.activities

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.ui.activities.ui.theme.MtwaAppTheme
import com.jalvotro.mtwa.ui.activities.ui.widget.TopBar
import com.jalvotro.mtwa.ui.dialog.ProgressingDialog
import com.jalvotro.mtwa.ui.ext.toast
import com.jalvotro.mtwa.ui.viewmodel.UserInfoViewModel

@Composable
fun ActivityContent(userInfoViewModel: UserInfoViewModel) {
    // Keeps the holder, not a snapshot; .value is read below so each recomposition sees the
    // current value.
    val userInfo = remember { userInfoViewModel.userInfo }
    val viewState = remember { userInfoViewModel.viewState }
    // Throws ClassCastException if this is hosted by any other context, including a preview.
    val activity = LocalContext.current as UserInfoActivity
    Column {
        TopBar(title = "个人信息") {
            activity.finish()
        }
        UserInfoContent(userInfo.value.username, userInfo.value.avatarUrl)
        // State 1 means an operation is in progress
        if (viewState.value.state == 1) {
            ProgressingDialog(viewState.value.msg) {
                activity.toast("用户取消")
                // Setting state to 0 clears the in-progress condition above, so the dialog stops
                // showing on the next recomposition.
                userInfoViewModel.viewState.value = userInfoViewModel.viewState.value.copy(0, "")
            }
        }
    }
}

@Composable
fun UserInfoContent(username: String, avatarUrl: String) {
    // Same cast as in ActivityContent; the launcher callbacks below call methods on
    // UserInfoActivity.
    val activity = LocalContext.current as UserInfoActivity
    // stringResource is composable, so it is resolved here; the click lambda below cannot call it.
    val usernameLabel = stringResource(R.string.nickname_label)
    // Launchers must be registered during composition, not inside the click handler; results go
    // back to the activity's callbacks.
    val launcherUsername = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activity.onFieldEditCallback(it.resultCode, it.data) }
    val launcherAvatar = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activity.onPickAvatarCallback(it.resultCode, it.data) }
    Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(56.dp))
        Box(
            modifier = Modifier
                .clickable {
                    // The result comes back through launcherUsername, so onFieldEditCallback
                    // receives it.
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
