/*
 * Shows reaction pictures at random spots over the view. addReaction maps a reaction string to a
 * bitmap resource and picks a random point. It shifts that point toward the centre by half the
 * bitmap width and stores the point with the bitmap. onDraw draws each stored bitmap with its
 * top-left corner at that point. At most twice reaction_max_count pictures are kept, and this
 * class never removes them.
 */
package kk.draw.together.presentation.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import kk.draw.together.R
import java.util.Random

class ReactionView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Cap on stored reactions, read once on first use as twice the reaction_max_count resource.
     */
    private val maxCount by lazy { context.resources.getInteger(R.integer.reaction_max_count) * 2 }

    private var paint = Paint()
    private val reactions = arrayListOf<Pair<Point, Bitmap>>()

    fun addReaction(reaction: String) {
        // Once the cap is reached, further reactions are dropped.
        if (reactions.size >= maxCount) {
            return
        }
        var picture: Bitmap? = null
        // A string matching none of the four reactions leaves picture null; a point is still
        // computed, but nothing is stored.
        when (reaction) {
            context.getString(R.string.reaction_lol) -> picture = BitmapFactory.decodeResource(resources, R.mipmap.ic_reaction_lol_l)
            context.getString(R.string.reaction_good) -> picture = BitmapFactory.decodeResource(resources, R.mipmap.ic_reaction_good_l)
            context.getString(R.string.reaction_perfect) -> picture = BitmapFactory.decodeResource(resources, R.mipmap.ic_reaction_perfect_l)
            context.getString(R.string.reaction_pray) -> picture = BitmapFactory.decodeResource(resources, R.mipmap.ic_reaction_pray_l)
        }

        // Half the bitmap width, or 20 when there is no picture; the same shift is used on both
        // axes.
        val halfOffset = picture?.width?.div(2) ?: 20

        val rand = Random()
        val point = Point()
        // Requires a measured, non-zero size, because Random.nextInt throws for a bound of zero.
        rand.nextInt(measuredWidth).let { newX ->
            rand.nextInt(measuredHeight).let { newY ->
                if (newX <= measuredWidth / 2 && newY <= measuredHeight / 2) {
                    // The point moves toward the centre by halfOffset on each axis, by quadrant.
                    // In a 1000x800 view with halfOffset 50, (900, 100) becomes (850, 150). Points
                    // on a midline take the first branch that matches.
                    point.x = newX + halfOffset
                    point.y = newY + halfOffset
                } else if (newX >= measuredWidth / 2 && newY <= measuredHeight / 2) {
                    point.x = newX - halfOffset
                    point.y = newY + halfOffset
                } else if (newX <= measuredWidth / 2 && newY >= measuredHeight / 2) {
                    point.x = newX + halfOffset
                    point.y = newY - halfOffset
                } else if (newX >= measuredWidth / 2 && newY >= measuredHeight / 2) {
                    point.x = newX - halfOffset
                    point.y = newY - halfOffset
                } else {
                    point.x = newX
                    point.y = newX
                }
            }
        }
        // Only a recognised reaction is stored and triggers a redraw.
        picture?.let {
            reactions.add(Pair(point, it))
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (reactionEntry in reactions) {
            // The stored point is the bitmap's top-left corner, not its centre.
            canvas.drawBitmap(reactionEntry.second, reactionEntry.first.x.toFloat(), reactionEntry.first.y.toFloat(), paint)
        }
    }
}
