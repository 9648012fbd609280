/*
 * Writes a bitmap as a full-quality JPEG into an "images" folder under the given cache directory
 * and returns the file, or null if any step throws.
 */
package app.repository

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// 화면에 그려진 그림을 JPG포맷 파일로 변환한다.
class ImageFileSaver {
    fun saveBitmap(cacheDir: File, bmp: Bitmap): File? {
        var out: FileOutputStream? = null
        return try {
            val imagesDir = File(cacheDir, "images")
            if (!imagesDir.exists()) {
                imagesDir.mkdirs()
            }
            val file = File(imagesDir, "draw_together_${System.currentTimeMillis()}.jpg")
            out = FileOutputStream(file.absolutePath)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
            file
        } catch (e: Exception) {
            null
        } finally {
            try {
                // Runs on both paths, and a close failure is ignored so it cannot replace the
                // result.
                out?.close()
            } catch (e: IOException) {
            }
        }
    }
}
