/*
 * Turns a File into a Uri: from Android N a FileProvider content URI under the package name plus
 * ".provider" (which must match the manifest provider), and before N a plain file URI.
 */
package app.common

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

class FileUriProvider(private val context: Context) {

    fun getUriForFile(file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }
}
