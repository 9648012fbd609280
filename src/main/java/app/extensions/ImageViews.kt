/*
 * Extension functions that load an image URL into a Fresco SimpleDraweeView and keep a separate
 * loading indicator in step with the request. Each loader first checks for an empty URL. If the
 * URL is empty, it shows the no_image placeholder with the indicator hidden. Otherwise it shows
 * the indicator, builds a Fresco controller whose listener hides the indicator when the final
 * image is set or the load fails, and assigns that controller to the view. The resized variants go
 * through an ImageRequest with resize options and no memory cache, and the Lottie variants also
 * start and cancel the animation.
 */
package app.extensions

import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kk.draw.together.R

/**
 * The indicator is hidden only from the listener, so it stays visible through any intermediate
 * images until Fresco reports the final image or a failure.
 */
fun SimpleDraweeView.loadImage(
    progress: ContentLoadingProgressBar, imageUrl: String
) {
    // The String type rules out null, so only an empty URL reaches this branch, and no request for
    // imageUrl is made.
    if (TextUtils.isEmpty(imageUrl)) {
        setActualImageResource(R.mipmap.no_image)
        progress.visibility = View.GONE
    } else {
        progress.visibility = View.VISIBLE
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    progress.visibility = View.GONE
                }

                override fun onFinalImageSet(
                    id: String?, imageInfo: ImageInfo?, animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    progress.visibility = View.GONE
                }
            }).setUri(
                imageUrl
            ).build()
        // Assigning the controller hands the request to the view; until then nothing is fetched
        // and the listener above never fires, leaving the indicator visible.
        this.controller = controller
    }
}

fun SimpleDraweeView.loadResizedImage(
    progress: ContentLoadingProgressBar, imageUrl: String, width: Int, height: Int
) {
    if (TextUtils.isEmpty(imageUrl)) {
        setActualImageResource(R.mipmap.no_image)
        progress.visibility = View.GONE
    } else {
        progress.visibility = View.VISIBLE
        // ResizeOptions asks Fresco to decode down to about width by height, and
        // disableMemoryCache keeps the decoded result out of the bitmap memory cache, so repeated
        // loads of the same URL decode again.
        val request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(imageUrl))
            .setResizeOptions(ResizeOptions(width, height))
            .disableMemoryCache()
            .build()
        // Unlike loadImage, the controller takes the prebuilt request instead of a bare URI, which
        // is how the resize and cache settings reach the pipeline.
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    progress.visibility = View.GONE
                }

                override fun onFinalImageSet(
                    id: String?, imageInfo: ImageInfo?, animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    progress.visibility = View.GONE
                }
            })
            .setImageRequest(request)
            .build()
        this.controller = controller
    }
}

fun SimpleDraweeView.loadImageWithLottie(
    progress: LottieAnimationView, imageUrl: String
) {
    if (TextUtils.isEmpty(imageUrl)) {
        setActualImageResource(R.mipmap.no_image)
        // Cancelling before hiding stops the animation from running on a view that is no longer
        // shown.
        progress.cancelAnimation()
        progress.visibility = View.GONE
    } else {
        progress.visibility = View.VISIBLE
        // The animation started here is stopped only by the listener callbacks below, so nothing
        // else halts it before the load ends.
        progress.playAnimation()
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    progress.cancelAnimation()
                    progress.visibility = View.GONE
                }

                override fun onFinalImageSet(
                    id: String?, imageInfo: ImageInfo?, animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    progress.cancelAnimation()
                    progress.visibility = View.GONE
                }
            }).setUri(
                imageUrl
            ).build()
        this.controller = controller
    }
}

fun SimpleDraweeView.loadResizedImageWithLottie(
    progress: LottieAnimationView, imageUrl: String, width: Int, height: Int
) {
    if (TextUtils.isEmpty(imageUrl)) {
        setActualImageResource(R.mipmap.no_image)
        progress.cancelAnimation()
        progress.visibility = View.GONE
    } else {
        // Same flow as loadResizedImage, with the Lottie view started here and cancelled in both
        // listener callbacks.
        progress.playAnimation()
        progress.visibility = View.VISIBLE
        val request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(imageUrl))
            .setResizeOptions(ResizeOptions(width, height))
            .disableMemoryCache()
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    progress.visibility = View.GONE
                    progress.cancelAnimation()
                }

                override fun onFinalImageSet(
                    id: String?, imageInfo: ImageInfo?, animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    progress.visibility = View.GONE
                    progress.cancelAnimation()
                }
            })
            .setImageRequest(request)
            .build()
        this.controller = controller
    }
}

/**
 * No indicator is involved; a non-empty URL goes straight to setImageURI with Fresco's default
 * request settings.
 */
fun SimpleDraweeView.setImageOrPlaceholder(
    imageUrl: String
) {
    if (TextUtils.isEmpty(imageUrl)) {
        setActualImageResource(R.mipmap.no_image)
    } else {
        setImageURI(imageUrl)
    }
}
