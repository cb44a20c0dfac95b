/*
 * Draws a one-line header row with a back icon button on the left and a bold, centered title,
 * filled in by the caller with a title string and a back callback. The row height comes from the
 * app_bar_height dimension resource, and a preview renders it with a sample title.
 */
package com.jalvotro.mtwa.ui.activities.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvotro.mtwa.R

/**
 * 自定义顶部栏：标题 + 返回图标，不使用 Material3 的 TopAppBar。
 */
@Composable
fun TopBar(title: String, onBack: () -> Unit) {
    // The row aligns children to the top, so the icon button sits at the top while the title
    // overrides this to center itself vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.app_bar_height)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 48dp width matches the trailing spacer.
        IconButton(onClick = { onBack() }, modifier = Modifier.width(48.dp)) {
            Icon(
                painter = painterResource(id = R.drawable.ic_action_back_black),
                contentDescription = "返回"
            )
        }

        // weight(1f) gives the title all width left after the two 48dp slots, and maxLines = 1
        // keeps a long title on one line.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1
        )

        // Balances the button so centered text lands mid-bar; on a 360dp bar without it, the
        // title's center would sit at 204dp instead of 180dp.
        Spacer(modifier = Modifier.size(48.dp))
    }
}

@Preview
@Composable
fun Preview() {
    // The empty trailing lambda is onBack, so tapping back does nothing in the preview.
    TopBar(title = "个人信息") {}
}
