package com.syriren.makani

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.facebook.FacebookSdk
import com.syriren.makani.testing.waitUntil
import com.syriren.stubserver.StubServer
import com.zhuinden.simplestack.navigator.Navigator
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * Starts the app on the JVM: the stand-in server, then MakaniApplication and MainActivity under Robolectric as the
 * manifest starts them (from the launcher, or from an ACTION_VIEW intent when a URL is given); prints the texts on
 * the screen and saves a screenshot to target/makani-screen.png.
 *
 *     mvn -o -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.syriren.makani.Launch \
 *         [-Dexec.arguments=https://www.makani.jo/app/cG9pL2F1aC0wMDE=]
 */
object Launch {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StubServer.start()
        System.setProperty("makani.server_url", server.url)
        System.setProperty("stubserver.url", server.url) // {baseUrl} in the remote config stand-in: the same server
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // Maven splits -Dexec.arguments at commas (a location link's <lat>,<lon>): the URL is joined again
        args.joinToString(",").takeIf { it.isNotEmpty() }?.let { System.setProperty("makani.launch_url", it) }
        val result = JUnitCore.runClasses(LaunchRun::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** The run itself: Robolectric is driven through its JUnit runner. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchRun {
    @Test
    fun launch() {
        // The Facebook client token, which the manifest cannot carry here (see StartTest)
        FacebookSdk.setClientToken("stand-in")
        val url = System.getProperty("makani.launch_url")
        val intent = if (url == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(url))
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.syriren.makani.MainActivity") as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // A link's screen comes once the link is read and the screen's change (animated) has finished
        val backstack = Navigator.getBackstack(activity)
        runCatching { waitUntil(timeoutMillis = 10_000) { url == null || backstack.getHistory<Any>().size > 1 } }
        waitUntil { !backstack.isStateChangePending() }
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val root = activity.window.decorView
        texts(root).forEach(::println)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/makani-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
