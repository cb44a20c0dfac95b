package com.jalvotro.mtwa.extensions

import kotlin.reflect.KClass
import retrofit2.Retrofit

/**
 * 创建api
 */
inline fun <reified T : Any> Retrofit.create(service: KClass<T>): T = create(service.java)
