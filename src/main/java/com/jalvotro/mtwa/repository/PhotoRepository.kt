/*
 * Exposes the device's media store image list as a flow, read through the injected context.
 */
package com.jalvotro.mtwa.repository

import android.content.Context
import com.jalvotro.mtwa.beans.MediaStoreImageList
import com.jalvotro.mtwa.utils.MediaStoreUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class PhotoRepository @Inject constructor(private val context: Context) {

    /**
     * The query runs only when the flow is collected, and again on each collection, emitting one
     * list.
     */
    suspend fun loadMediaStoreImageList(): Flow<MediaStoreImageList> = flow {
        emit(MediaStoreUtils.getMediaStoreImageList(context))
    }
}
