/*
 * Prints every text node on the home screen and writes a PNG of the window to target/screen.png.
 * If the games system property names a folder, that folder is first copied into the games folder.
 */
package org.albenix.android

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** The README's start: `mvn -B test -Dtest=ShowHome [-Dgames=DIR]`; not part of the test run. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowHome : AppTest() {
    @Test fun show() {
        System.getProperty("games")?.let { File(it).copyRecursively(app.externalFile("games"), overwrite = true) }
        start()
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
        texts.flatMap { it.config[SemanticsProperties.Text] }.forEach { println(it) }
        scenario.onActivity {
            val view = it.window.decorView
            // NATIVE graphics mode lets draw produce real pixels, and the bitmap takes the decor
            // view's size.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
    }
}
