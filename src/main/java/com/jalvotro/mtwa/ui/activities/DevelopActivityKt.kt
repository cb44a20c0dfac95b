/*
 * Compose UI for a developer screen. Greeting shows a greeting text and two buttons that launch
 * StickerViewActivity and ArticleCoverEditActivity through ActivityUtils.startActivity.
 * DefaultPreview renders an empty MtwaAppTheme.
 */
@file:JvmName("DevelopActivityKt")

package com.jalvotro.mtwa.ui.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.jalvotro.mtwa.ui.activities.ui.theme.MtwaAppTheme
import com.jalvotro.mtwa.ui.activities.ui.utils.ActivityUtils.startActivity

@Composable
fun Greeting(name: String) {
    // The context is read during composition so that the click lambdas can use it later to start
    // activities.
    val context = LocalContext.current
    Column {
        Text(
            text = "Hello $name!",
        )
        Button(onClick = {
            startActivity(context, StickerViewActivity::class)
        }) {
            Text(text = "Go to stickerViewActivity")
        }
        Button(onClick = {
           startActivity(context, ArticleCoverEditActivity::class)
        }) {
            Text(text = "Go to ")
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    // The theme wraps no content, so the preview shows only the background.
    MtwaAppTheme {

    }
}
