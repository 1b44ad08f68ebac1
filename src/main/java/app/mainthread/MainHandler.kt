/*
 * Builds a coroutine dispatcher that runs work on the main looper through an asynchronous handler,
 * whose messages are not held back by synchronization barriers. createHandler picks how to create
 * that handler by platform level, and main wraps its result once, when the object is first loaded.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Provides an easier access to the main thread dispatcher
 */
object MainHandler {

    /**
     * Stays null when creating the handler throws, for example when the reflective lookup fails,
     * so callers must cope with a missing dispatcher.
     */
    val main: MainCoroutineDispatcher? = try {
        createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    } catch (e: Throwable) {
        null
    }

    @Volatile
    private var choreographer: Choreographer? = null

    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper): Handler {
        // Asynchronous handler: Handler.createAsync on API 28+, otherwise the hidden (Looper, Callback, boolean) constructor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
        return try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }

}
