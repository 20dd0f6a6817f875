package di

import android.content.Context
import cloud.ralvifen.password.MoonPasswordApp

/** The application object behind [context]. */
fun getAppFromContext(context: Context): MoonPasswordApp = context.applicationContext as MoonPasswordApp
