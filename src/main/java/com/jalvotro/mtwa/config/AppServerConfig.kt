package com.jalvotro.mtwa.config

object AppServerConfig {

    /**
     * The three timeouts share one value and are Long constants.
     */
    const val connectTimeout = 60L // connect timeout
    const val writeTimeout = 60L   // write timeout
    const val readTimeout = 60L    // read timeout

    const val CRT_FILE = "server.crt"

    const val OS : String = "Android"

    /**
     * The trailing slash matters: relative paths resolve beneath mtwa-app/, while without it the
     * last segment would be replaced.
     */
    const val BASE_URL = "https://www.app-server.example:18443/mtwa-app/"

    /**
     * The system property mtwa.baseUrl, when set, points the app at another server (a run or test
     * on this machine); otherwise BASE_URL.
     */
    val baseUrl: String
        get() = System.getProperty("mtwa.baseUrl") ?: BASE_URL
    const val WEB_SITE_URL = "http://www.app-server.example/mtwa/"
    const val MOBILE_WEB_SITE_URL = "http://www.app-server.example/mtwa/mobile/"
    const val AGREEMENT_URL = "http://www.app-server.example/mtwa/agreement/service"
    const val PRIVACY_URL = "http://www.app-server.example/mtwa/agreement/privacy"
    const val VIP_AGREEMENT_URL = "http://www.app-server.example/mtwa/agreement/vip"
}
