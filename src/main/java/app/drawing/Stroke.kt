/*
 * Captures a drawn stroke's path, paint and points, and redraws it onto a canvas.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

class Stroke(path: Path, paint: Paint, points: ArrayList<Point2>) {
    var path: Path
    var paint: Paint
    var points = ArrayList<Point2>()

    /**
     * Copies the path, paint and point list, so later changes to the caller's objects don't alter
     * this stroke.
     */
    init {
        this.path = Path(path)
        this.paint = Paint(paint)
        this.points.addAll(points)
    }

    fun draw(canvas: Canvas) { /* given canvas */
        canvas.drawPath(
            path,  /* path to draw */
            paint /* paint to draw with */
        )
    }
}
