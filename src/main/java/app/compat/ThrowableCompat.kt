/*
 * Records a suppressed exception with Throwable.addSuppressed on API level KITKAT and above, and
 * otherwise through PlatformBase. SdkVersion reads the level once by reflection, and a level that
 * cannot be read counts as new enough.
 */
package app.compat

import android.os.Build
import x9.PlatformBase

abstract class ThrowableCompat : PlatformBase() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}


private fun isSdkAtLeast(
    sdk: Int
): Boolean = SdkVersion.sdkInt == null || SdkVersion.sdkInt >= sdk


private object SdkVersion {
    val sdkInt: Int?

    init {
        sdkInt = try {
            val sdkIntField = Class
                .forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}
