package cloud.ralvifen.password

import android.app.Application
import cloud.ralvifen.password.core.CoreHost

class MoonPasswordApp : Application() {
    override fun onCreate() {
        super.onCreate()
        CoreHost.start(this)
    }
}
