package com.jalvotro.mtwa.extensions

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * 数据库构造器
 */
inline fun <reified T : RoomDatabase> databaseBuilder(
  context: Context,
  clazz: KClass<T>,
  name: String
) = Room.databaseBuilder(context, clazz.java, name)
