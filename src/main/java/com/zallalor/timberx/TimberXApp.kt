/*
 * Declares the app's dependency graph with Koin and starts it when the Application is created. The
 * module provides shared preferences, the content resolver, one Room database and its two DAOs as
 * singletons, plus factories for three view models that run on the main dispatcher.
 */
package com.zallalor.timberx

import android.app.Application
import android.preference.PreferenceManager
import androidx.room.Room
import com.zallalor.timberx.db.TimberDatabase
import com.zallalor.timberx.ui.viewmodels.MainViewModel
import com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel
import com.zallalor.timberx.ui.viewmodels.SearchViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * single keeps one instance per Koin start, and each get() is filled by type from the definitions
 * in this module.
 */
val appModule = module {
    single { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    single { androidContext().contentResolver }
    // The equaliser sheet calls its DAO on the main thread.
    single {
        Room.databaseBuilder(androidContext(), TimberDatabase::class.java, "timberx.db")
            .allowMainThreadQueries()
            .build()
    }
    // Both DAOs come from the one database single, so all their users share that database.
    single { get<TimberDatabase>().equaliserDao() }
    single { get<TimberDatabase>().queueDao() }
    viewModel { MainViewModel(Dispatchers.Main) }
    viewModel { NowPlayingViewModel(get(), get(), Dispatchers.Main) }
    viewModel { SearchViewModel(get(), Dispatchers.Main) }
}

class TimberXApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Must run before any activity resolves a view model through Koin; Application.onCreate
        // runs before any activity is created.
        startKoin {
            androidContext(this@TimberXApp)
            modules(appModule)
        }
    }

    /**
     * Android calls onTerminate only in emulated process environments, so stopKoin here does not
     * run on real devices.
     */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
