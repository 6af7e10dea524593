package com.cytebex.anyviewer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.cytebex.anyviewer.stubs.LocalWebStandIn
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start command (`mvn -q test-compile exec:java`): runs the app from its launcher
 * under Robolectric, its host here, lets it route as the system would, then prints the activity
 * in front with its visible texts and writes a picture of that screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
open class StartApp {

    @Test
    fun start() {
        LocalWebStandIn.start()
        var front: Activity = Robolectric.buildActivity(AMMainActivity::class.java).setup().get()
        while (true) {
            val next = runCatching { Host.await(2_000) { shadowOf(front).nextStartedActivity } }.getOrNull() ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            front = Robolectric.buildActivity(cls, next).setup().get()
        }
        println("Activity in front: ${front.javaClass.name}")
        val root = front.window.decorView
        Host.views(root, TextView::class.java).filter { it.isShown && it.text.isNotBlank() }
            .forEach { println("  ${it.text}") }
        if (javaClass == StartApp::class.java) {
            println("No picture written: native graphics are not available on this machine.")
            return
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${png.absolutePath}")
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class WithPicture : StartApp()

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val native = System.getProperty("os.arch") in setOf("amd64", "x86_64")
            val result = JUnitCore.runClasses(if (native) WithPicture::class.java else StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
