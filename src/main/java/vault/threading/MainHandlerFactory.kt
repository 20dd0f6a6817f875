/*
 * Builds Handlers whose messages are asynchronous, so looper sync barriers do not hold them back.
 * Newer platforms use the static factory, older ones a constructor with an async flag, and a plain
 * Handler is the last resort.
 */
package vault.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

/** 创建 Handler；Android 9 及以上通过 createAsync 创建异步 Handler，否则尝试使用异步构造函数。*/
public object MainHandlerFactory {
    @JvmField
    val ZERO: Int = 0
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // 主线程 Handler 创建失败时结果为 null
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so invoke gets a null receiver.
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Without that constructor, an ordinary synchronous Handler is returned.
            return Handler(looper)
        }
        // Passes no callback and true for the async flag.
        return constructor.newInstance(looper, null, true)
    }
}
