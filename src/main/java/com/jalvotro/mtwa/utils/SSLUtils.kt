/*
 * Builds TLS objects whose trust anchors are the certificates bundled in the server.crt asset.
 * Call buildX509TrustManager first, then pass its result to buildSSLSocketFactory. Checked
 * security and IO exceptions are rethrown as RuntimeException, so callers see unchecked failures.
 */
package com.jalvotro.mtwa.utils

import android.content.Context
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SSLUtils {

    fun buildX509TrustManager(context: Context): X509TrustManager {
        try {
            // use closes the asset stream even when returning from inside the block.
            context.assets.open("server.crt").use { inputStream ->
                return trustManagerForCertificates(inputStream)
            }
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    fun buildSSLSocketFactory(trustManager: X509TrustManager): SSLSocketFactory {
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // makes the context use its default source.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            return sslContext.socketFactory
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        }
    }

    @Throws(GeneralSecurityException::class)
    private fun trustManagerForCertificates(`in`: InputStream): X509TrustManager {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val certificates = certificateFactory.generateCertificates(`in`)
        // require throws IllegalArgumentException, which buildX509TrustManager does not catch, so
        // an asset with no certificates propagates unchanged.
        require(!certificates.isEmpty()) {"expected non-empty set of trusted certificates"}

        // Create a KeyStore
        val password = "password".toCharArray()
        val keyStore = newEmptyKeyStore(password)

        // Put all certificates into the KeyStore
        var index = 0
        for (caCertificate  in certificates) {
            // Aliases "0", "1", "2" and so on keep one entry per certificate, because a repeated
            // alias would overwrite an earlier entry.
            keyStore.setCertificateEntry(index++.toString(), caCertificate)
        }

        // 使生成的证书对象密钥库有效
        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keyStore, password)
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore)

        // Expect exactly one X509 trust manager from the factory
        val trustManagers = trustManagerFactory.trustManagers
        // check throws IllegalStateException when the factory returns anything other than a single
        // X509TrustManager.
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
            "Unexpected default trust managers:" + trustManagers.contentToString()
        }
        return trustManagers[0] as X509TrustManager
    }

    @Throws(GeneralSecurityException::class)
    private fun newEmptyKeyStore(password: CharArray): KeyStore {
        try {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading from a null stream creates an empty keystore. No stream read happens, so an
            // IOException here is treated as impossible and rethrown as AssertionError.
            keyStore.load(null, password)
            return keyStore
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

}
