package media

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException

/**
 * Checks that a media uri can be opened before a player source is built on it.
 */
object MediaUriChecker {
    @JvmStatic
    fun check(context: Context, uri: Uri) {
        context.contentResolver.openFileDescriptor(uri, "r")?.close()
            ?: throw FileNotFoundException("Cannot open $uri")
    }
}
