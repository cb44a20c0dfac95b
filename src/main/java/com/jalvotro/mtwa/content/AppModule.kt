/*
 * Tells Hilt how to build app-wide singletons: the service API and the database from the
 * application context, then each data access object read from that database. Each provider is
 * scoped to the singleton component, so every DAO comes from the same database instance.
 */
package com.jalvotro.mtwa.content

import android.content.Context

import com.jalvotro.mtwa.api.ApiBuilder
import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.db.AppDatabase
import com.jalvotro.mtwa.db.DatabaseBuilder
import com.jalvotro.mtwa.db.dao.AppDao
import com.jalvotro.mtwa.db.dao.DownloadDao
import com.jalvotro.mtwa.db.dao.LoginDao
import com.jalvotro.mtwa.db.dao.UserDao
import com.jalvotro.mtwa.db.dao.VipDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Singleton
	@Provides
	fun provideServiceApi(@ApplicationContext context: Context): ServiceApi {
		return ApiBuilder(context).buildServiceApi()
	}

	/**
	 * Each DAO provider below takes this database as input, so Hilt builds it once before handing
	 * out any DAO.
	 */
	@Singleton
	@Provides
	fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
		return DatabaseBuilder(context).build()
	}

	@Singleton
	@Provides
	fun provideUserDao(database: AppDatabase) : UserDao {
		return database.userDao
	}

	@Singleton
	@Provides
	fun provideAppDao(database: AppDatabase) : AppDao {
		return database.appDao
	}

	@Singleton
	@Provides
	fun provideVipDao(database: AppDatabase) : VipDao {
		return database.vipDao
	}

	@Singleton
	@Provides
	fun provideDownloadDao(database: AppDatabase) : DownloadDao {
		return database.downloadDao
	}

	@Singleton
	@Provides
	fun provideLoginDao(database: AppDatabase) : LoginDao {
		return database.loginDao
	}

	/**
	 * Binds a plain Context to the application context, so injected code does not get an activity.
	 */
	@Singleton
	@Provides
	fun provideContext(@ApplicationContext context: Context) = context
}
