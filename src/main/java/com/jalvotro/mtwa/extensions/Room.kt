package com.jalvotro.mtwa.extensions

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * 数据库构造器
 */
inline fun <reified T : RoomDatabase> Context.databaseBuilder(
  clazz: KClass<T>,
  name: String
) = Room.databaseBuilder(this, clazz.java, name)
