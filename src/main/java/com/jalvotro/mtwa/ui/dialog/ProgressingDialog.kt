/*
 * Draws a modal spinner with a message. It has no buttons, so onDismissRequest is the only exit.
 * The caller decides whether it closes, since it stays composed until the caller stops showing it.
 */
package com.jalvotro.mtwa.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * The Compose form of ProgressDialog: a spinner with the message; back or a tap outside calls onDismiss.
 */
@Composable
fun ProgressingDialog(msg: String, onDismiss: () -> Unit) {
    // Back and outside taps only call onDismiss; the dialog disappears only if the caller's state
    // removes it from composition.
    Dialog(onDismissRequest = onDismiss) {
        Row(
            modifier = Modifier.background(Color.White).padding(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No progress value is given, so the indicator spins indeterminately.
            CircularProgressIndicator(modifier = Modifier.size(32.dp))
            Spacer(modifier = Modifier.width(16.dp))
            // The message sits 16 dp to the right of the spinner, both centred vertically by the
            // Row's alignment.
            Text(text = msg)
        }
    }
}
