package imaging

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * 画像ローダー (Fresco) の初期化とキャッシュ操作
 */
class App private constructor() {

    /**
     * メモリキャッシュをクリア
     */
    fun clearMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches()
    }

    companion object {
        val instance: App by lazy { App() }

        /**
         * 画像ローダーを初期化
         */
        fun createImageLoader(context: Context) {
            Fresco.initialize(context)
        }
    }
}
