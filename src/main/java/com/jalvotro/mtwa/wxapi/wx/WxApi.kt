/*
 * Sends requests to the WeChat SDK for opening a customer-service chat, sharing a web page,
 * sharing an image and asking for login authorization. Each request goes through one SDK handle
 * created per instance. Web-page shares pass from a public scene-choosing method through the
 * private shareApp overloads, which add a thumbnail decoded from a drawable, to shareWebPage,
 * which builds and sends the message. For image shares, toBitmap loads an image through Coil into
 * a full bitmap plus a 150x150 thumbnail, which fit the two bitmap parameters of
 * shareImageToWXWithRecycle.
 */
package com.jalvotro.mtwa.wxapi.wx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Log

import androidx.core.graphics.drawable.toBitmap

import coil.Coil
import coil.request.ImageRequest

import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.extensions.toBytes
import com.jalvotro.mtwa.wxapi.utils.Util
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.UUID

class WxApi(val context: Context) {

    companion object {
        private const val TAG = "WxShare"
    }

    /**
     * Created once when the object is built and reused by every send method.
     */
    private var api: IWXAPI = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER")

    fun openCustomerServiceChat() {
        val req = WXOpenCustomerServiceChat.Req();
        req.corpId = "CORP_ID_PLACEHOLDER" // 企业ID
        req.url = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER" //客服URL
        //向微信发送调转客服聊天界面的请求
        api.sendReq(req)
    }

    fun shareAppToWXSceneSession() {
        shareApp(SendMessageToWX.Req.WXSceneSession)
    }

    fun shareAppToWXSceneTimeline() {
        shareApp(SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * Takes the title and description from string resources and always shares the fixed mobile
     * URL.
     */
    private fun shareApp(scene: Int) {
        val title = context.resources.getString(R.string.app_share_content_title)
        val description = context.resources.getString(R.string.app_share_content_description)
        shareApp(title, description, "http://www.sample-app.example/mobile/", scene)
    }

    fun shareAppToWxSession(title: String, description: String, url: String) {
        shareApp(title, description, url, SendMessageToWX.Req.WXSceneSession)
    }

    fun shareAppToWxTimeline(title: String, description: String, url: String) {
        shareApp(title, description, url, SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * The `!!` throws if the drawable cannot be decoded into a bitmap, so no request is sent then.
     */
    private fun shareApp(title: String, description: String, url: String?, scene: Int) {
        val thumb = BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_logo)
        shareWebPage(thumb!!, url, title, description, scene)
    }

    private fun shareWebPage(
        thumb: Bitmap,
        url: String?,
        title: String,
        description: String,
        scene: Int
    ) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        // The thumbnail is attached as bytes, while the page itself is carried only as its URL.
        msg.thumbData = thumb.toBytes(true)
        val req = SendMessageToWX.Req()
        req.transaction = Util.buildTransaction("webpage")
        req.message = msg
        req.scene = scene
        // sendReq returns a Boolean, so only that flag is logged and the result is not returned to
        // the caller.
        Log.d(TAG, "wxapi sendReq result: ${api.sendReq(req)}")
    }

    /**
     * Recycling runs after the request is built and sent, so the bitmaps must not be used again
     * once this returns.
     */
    fun shareImageToWXWithRecycle(bitmap: Bitmap, thumbBitmap: Bitmap, scene: Int) {
        shareImageToWX(bitmap, thumbBitmap, scene)
        bitmap.recycle()
        thumbBitmap.recycle()
    }

    private fun shareImageToWX(bitmap: Bitmap, thumb: Bitmap, scene: Int) {
        val imageObject = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObject
        msg.thumbData = thumb.toBytes(true)
        val req = SendMessageToWX.Req()
        req.transaction = Util.buildTransaction("shareImage")
        req.message = msg
        req.scene = scene
        Log.d(TAG, "wxapi sendReq result: ${api.sendReq(req)}")
    }

    /**
     * The context parameter shadows the class property, so the loader and the fallback resources
     * use the passed-in context.
     */
    suspend fun toBitmap(context: Context, imgUrl: String?): Bitmaps {
        // A fresh random cache key means the memory-cache lookup never matches an earlier
        // request's entry.
        val request = ImageRequest.Builder(context)
            .memoryCacheKey(UUID.randomUUID().toString())
            .data(imgUrl)
            .build()

        Log.d(TAG, "load photo bitmap 1")
        val imageLoader = Coil.imageLoader(context)
        val result = imageLoader.execute(request)
        // Fall back to a blank 150x150 image when loading yields nothing
        val drawable = result.drawable
            ?: BitmapDrawable(context.resources, Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888))
        Log.d(TAG, "load photo bitmap 2")
        val bitmap = drawable.toBitmap()
        // Scales to exactly 150x150 without keeping the aspect ratio, so a 600x300 image ends up
        // squashed to 150x150.
        val bitmapThumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true)

        Log.d(TAG, "load photo bitmap end")
        return Bitmaps(bitmap, bitmapThumb)
    }

    /**
     * Returns the SDK's accepted flag; the login outcome itself does not come back from this call.
     */
    fun loginReq(): Boolean {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_login"
        return api.sendReq(req)
    }
}
