/*
 * Wraps Compose content in MaterialTheme with one fixed light colour scheme. No dark or dynamic
 * scheme is chosen here, so the colours stay the same whatever the system setting.
 */
package com.jalvotro.mtwa.ui.activities.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not named here keep the defaults of lightColorScheme.
 */
private val LightColors = lightColorScheme(
    primary = Color(0xFF2196F3),
    secondary = Color(0xFFFF5722),
    background = Color.White,
)

/**
 * The app's Compose theme: the colours of the View-based AppTheme.
 */
@Composable
fun MtwaAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LightColors, content = content)
}
