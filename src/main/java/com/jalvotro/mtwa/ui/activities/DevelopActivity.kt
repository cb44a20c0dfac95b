/*
 * Hosts a Compose screen whose onCreate sets the content to
 * ComposableSingletonsDevelopActivityKt.lambda3 and keeps no other state.
 */
package com.jalvotro.mtwa.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class DevelopActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableSingletonsDevelopActivityKt.lambda3)
    }
}
