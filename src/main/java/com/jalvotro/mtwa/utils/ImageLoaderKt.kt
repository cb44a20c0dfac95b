/*
 * Three ImageView.load overloads, for a string, a drawable resource id or a Uri, each build a Coil
 * ImageRequest aimed at the view, let the caller's builder lambda adjust it, and enqueue it on the
 * given loader or Coil's app-wide one. The returned Disposable can cancel the request.
 */
@file:JvmName("ImageLoaderKt")

package com.jalvotro.mtwa.utils

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.Coil
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest

fun ImageView.load(
    uri: String?,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: ImageRequest.Builder.() -> Unit = {},
): Disposable {
    // The builder lambda is applied after data and target are set, so it can override either.
    val request = ImageRequest.Builder(context)
        .data(uri ?: "")
        .target(this)
        .apply(builder)
        .build()

    return imageLoader.enqueue(request)
}

fun ImageView.load(
    @DrawableRes drawableResId: Int,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: ImageRequest.Builder.() -> Unit = {},
): Disposable {
    val request = ImageRequest.Builder(context)
        .data(drawableResId)
        .target(this)
        .apply(builder)
        .build()

    return imageLoader.enqueue(request)
}

fun ImageView.load(
    uri: Uri?,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: ImageRequest.Builder.() -> Unit = {},
): Disposable {
    // Unlike the string overload, a null Uri is passed to Coil unchanged.
    val request = ImageRequest.Builder(context)
        .data(uri)
        .target(this)
        .apply(builder)
        .build()

    return imageLoader.enqueue(request)
}
