package com.syriren.makani

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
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
 * manifest starts them (from the launcher, or from an ACTION_VIEW intent when a URL is given); prints the texts that
 * show in the window and saves a screenshot to target/makani-screen.png.
 *
 *     mvn -o -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.syriren.makani.Launch \
 *         [-Dexec.arguments=https://www.makani.jo/app/cG9pL2F1aC0wMDE=]
 */
object Launch {
    /**
     * The stub server starts first and its URL goes into system properties before JUnitCore runs,
     * so the app sees it from its first request. The exit code is 0 only when the run succeeded,
     * and exitProcess ends the JVM whatever threads are still running.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StubServer.start()
        System.setProperty("makani.server_url", server.url)
        System.setProperty("stubserver.url", server.url) // {baseUrl} in the remote config stand-in: the same server
        // Set before the Robolectric runner starts, since the runner reads its properties as it
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // Maven splits -Dexec.arguments at commas (a location link's <lat>,<lon>): the URL is joined again
        args.joinToString(",").takeIf { it.isNotEmpty() }?.let { System.setProperty("makani.launch_url", it) }
        // Failures come back in the result rather than as exceptions, so their traces are printed
        // and the server is still stopped.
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
        // With a URL, this waits up to 10 s for the link's screen to stand above the first one.
        // runCatching drops a timeout, so a link that opens nothing still gets its screenshot.
        // Without a URL the condition holds at once.
        runCatching { waitUntil(timeoutMillis = 10_000) { url == null || backstack.getHistory<Any>().size > 1 } }
        waitUntil { !backstack.isStateChangePending() }
        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, which a window not yet laid out has, so
        // each side is at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // The window is drawn on each step, as a display draws it every frame: the sheet's rise and the cards go on then
        repeat(50) {
            // 50 steps of 20 ms give 1 s of main-looper time. The real sleep lets work on other
            // threads advance alongside it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            root.draw(Canvas(bitmap))
            Thread.sleep(20)
        }
        // Only texts whose pixels change when their view is hidden are printed, so a text covered
        // by another view is left out.
        texts(root).filter { drawn(it, bitmap) }.forEach { println(it.text) }
        val file = File("target/makani-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /** A text, where it lies in the window, and the view that draws it (a Compose root for its semantics' texts). */
    private class Shown(val text: String, val view: View, val rect: Rect)

    /** The texts that lie in the window: of the views, and of a Compose root's semantics and the views it hosts. */
    private fun texts(view: View): List<Shown> {
        val rect = Rect()
        return when {
            // A view that is not shown, or has no part in the window, gives nothing, and neither
            // do its children. getGlobalVisibleRect fills rect here.
            !view.isShown || !view.getGlobalVisibleRect(rect) -> emptyList()
            // This case comes before the ViewGroup case: a Compose root is a ViewGroup too, but
            // its texts live in its semantics. The views it hosts are walked as well.
            view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode, view) + children(view)
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }?.let { Shown(it, view, rect) })
            view is ViewGroup -> children(view)
            else -> emptyList()
        }
    }

    private fun children(view: View): List<Shown> =
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    private fun texts(node: SemanticsNode, composeRoot: View): List<Shown> {
        val bounds = node.boundsInWindow
        val rect = Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
        val window = composeRoot.rootView
        // intersect clips rect to the window and is false when they do not overlap. The node's
        // children are visited either way.
        val texts = if (rect.intersect(0, 0, window.width, window.height))
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { Shown(it.text, composeRoot, rect) } else emptyList()
        return texts + node.children.flatMap { texts(it, composeRoot) }
    }

    /** Whether the text shows in the screenshot: drawn again without its view, its place in the window changes. */
    private fun drawn(shown: Shown, screen: Bitmap): Boolean {
        val alpha = shown.view.alpha
        val without = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        shown.view.alpha = 0f
        shown.view.rootView.draw(Canvas(without))
        shown.view.alpha = alpha
        val rect = shown.rect
        // Both rects are clipped to the window, which is the bitmap's size, so getPixel stays
        // inside the bitmap. One differing pixel is enough.
        return (rect.left until rect.right).any { x ->
            (rect.top until rect.bottom).any { y -> screen.getPixel(x, y) != without.getPixel(x, y) }
        }
    }
}
