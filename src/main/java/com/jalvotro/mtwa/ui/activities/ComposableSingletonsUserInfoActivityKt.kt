/*
 * Exposes one composable lambda that renders ActivityContent with a UserInfoViewModel from
 * viewModel(), which returns the same instance for the current ViewModelStoreOwner across
 * recompositions.
 */
package com.jalvotro.mtwa.ui.activities

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvotro.mtwa.ui.viewmodel.UserInfoViewModel

@Suppress("ktlint")
object ComposableSingletonsUserInfoActivityKt {
  @JvmField
  val lambda1: @Composable (() -> Unit) = 
      @Composable {
        ActivityContent(userInfoViewModel = viewModel<UserInfoViewModel>())
      }
}
