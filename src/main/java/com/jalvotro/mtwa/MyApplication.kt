/*
 * Sets up the application process: registers activity lifecycle callbacks, starts the third-party
 * SDK, and gives WorkManager a configuration whose worker factory Hilt injects.
 */
package com.jalvotro.mtwa

import android.app.Application
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.jalvotro.mtwa.thirdparty.ThirdPartySDK
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    private lateinit var myActivityLifecycleCallbacks: MyActivityLifecycleCallbacks

    override fun onCreate() {
        // This call must come first, because Hilt injects fields such as workerFactory during
        // super.onCreate().
        super.onCreate()
        myActivityLifecycleCallbacks = MyActivityLifecycleCallbacks()
        registerActivityLifecycleCallbacks(myActivityLifecycleCallbacks)
        Log.d(TAG, "初始化第三方SDK")
        ThirdPartySDK.initOnApplicationCreated(this)
    }

    /**
     * A new configuration is built on each read. Reading it before injection throws, because
     * workerFactory is lateinit.
     */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()

    companion object {
        private const val TAG = "MyApplication"
    }
}
