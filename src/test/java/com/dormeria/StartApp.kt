/*
 * Runs the app once on Robolectric against a local stub server and records what the first screen
 * shows, both as text and as an image. The server is started and the app pointed at it before the
 * activity is built, so the app's first requests reach the server. After launch, the main looper
 * is drained repeatedly, visible texts are collected depth-first, and the decor view is drawn into
 * a bitmap the size of the window.
 */
package com.dormeria

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dormeria.stubserver.StubServer
import com.dormeria.ui.screens.main.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the stub server, launches MainActivity through the App and
 * writes what the screen shows to target/start-screen.txt and target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StubServer()
        server.start()
        server.pointAppHere()
        // The server is shut down even if launching or capturing fails.
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // About two seconds in all: each of the 40 rounds runs the queued main-looper tasks,
            // then sleeps 50 ms so background work can post its results.
            repeat(40) {
                shadowOf(getMainLooper()).idle()
                Thread.sleep(50)
            }
            val root = activity.window.decorView
            val texts = visibleTexts(root)
            File("target/start-screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 has no effect.
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen texts:\n" + texts.joinToString("\n"))
        } finally {
            server.shutdown()
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        // Hidden views drop their whole subtree, children are walked in order, and blank texts are
        // left out.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }
}
