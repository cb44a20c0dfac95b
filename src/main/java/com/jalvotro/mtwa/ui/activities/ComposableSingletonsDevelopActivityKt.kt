/*
 * Holds composable lambdas as static fields. lambda3 applies MtwaAppTheme around lambda2, which
 * fills the screen with a surface in the theme's background color and hosts lambda1's greeting.
 * Each lambda reads the next field only when it is composed, not when it is created.
 */
package com.jalvotro.mtwa.ui.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvotro.mtwa.ui.activities.ui.theme.MtwaAppTheme

@Suppress("ktlint")
object ComposableSingletonsDevelopActivityKt {
  @JvmField
  val lambda1: @Composable (() -> Unit) = 
      @Composable {
        Greeting(name = "Android")
      }

  @JvmField
  val lambda2: @Composable (() -> Unit) = 
      @Composable {
        Surface(
          modifier = Modifier.fillMaxSize(),
          color = MaterialTheme.colorScheme.background,
          content = lambda1
        )
      }

  @JvmField
  val lambda3: @Composable (() -> Unit) = 
      @Composable {
        MtwaAppTheme(
          content = lambda2
        )
      }

  /**
   * lambda4 and lambda5 take a RowScope receiver, so they can only fill row-based content slots.
   * Each one shows a fixed label.
   */
  @JvmField
  val lambda4: @Composable (RowScope.() -> Unit) = 
      @Composable
      {
        Text("sticker")
      }

  @JvmField
  val lambda5: @Composable (RowScope.() -> Unit) = 
      @Composable
      {
        Text("Article Cover Edit")
      }

  /**
   * Shows the same greeting as lambda1 but is a separate instance that is not part of the theme
   * and surface chain.
   */
  @JvmField
  val lambda6: @Composable (() -> Unit) = 
      @Composable {
        Greeting(name = "Android")
      }
}
