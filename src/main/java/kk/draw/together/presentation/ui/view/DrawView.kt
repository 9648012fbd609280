/*
 * Lets the user draw freehand strokes by touch, keeps them as a list that can be undone, cleared
 * or exported to JSON, and can outline one half of the view with a dashed guide rectangle. Touch
 * events build a Path and a point list for the stroke in progress. When the finger lifts, both are
 * handed with linePaint to a new Stroke in lines. onDraw paints the white background, then every
 * finished stroke, then the live path, then the guide. lock() makes touch input and undo do
 * nothing until unlock() is called, and setColor changes linePaint for the live path and later
 * strokes.
 */
package kk.draw.together.presentation.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.drawing.DrawTheme
import app.drawing.Point2
import app.drawing.Stroke
import com.google.firebase.auth.FirebaseAuth
import kk.draw.together.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Simple View for Drawing
 */

class DrawView : View {

    /**
     * Each constructor builds the same two paints. Kotlin runs property initializers such as
     * penWidth before this body, so the width is already read from resources here.
     */
    constructor(context: Context) : super(context) {
        linePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.colorDrawBlack)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND // 각 선이 연결되는 부분을 둥글게
            strokeCap = Paint.Cap.ROUND // 선의 시작과 끝을 둥글게
            strokeWidth = penWidth
        }
        guidePaint = Paint().apply {
            // Dashes of 10 px followed by gaps of 10 px, starting at phase 0.
            pathEffect = DashPathEffect(floatArrayOf(10F, 10F), 0F)
            style = Paint.Style.STROKE
            strokeWidth = 8F
            color = ContextCompat.getColor(context, R.color.colorDrawYellow)
        }
    }

    /**
     * Same paint setup as the one-argument constructor; this is the form LayoutInflater calls when
     * the view comes from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        linePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.colorDrawBlack)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND // 각 선이 연결되는 부분을 둥글게
            strokeCap = Paint.Cap.ROUND // 선의 시작과 끝을 둥글게
            strokeWidth = penWidth
        }
        guidePaint = Paint().apply {
            pathEffect = DashPathEffect(floatArrayOf(10F, 10F), 0F)
            style = Paint.Style.STROKE
            strokeWidth = 8F
            color = ContextCompat.getColor(context, R.color.colorDrawYellow)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        linePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.colorDrawBlack)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND // 각 선이 연결되는 부분을 둥글게
            strokeCap = Paint.Cap.ROUND // 선의 시작과 끝을 둥글게
            strokeWidth = penWidth
        }
        guidePaint = Paint().apply {
            pathEffect = DashPathEffect(floatArrayOf(10F, 10F), 0F)
            style = Paint.Style.STROKE
            strokeWidth = 8F
            color = ContextCompat.getColor(context, R.color.colorDrawYellow)
        }
    }

    private val penWidth = context.resources.getDimensionPixelSize(R.dimen.width_pen_size).toFloat()

    /**
     * Wider stroke, used only while setColor has selected colorDrawScrub.
     */
    private val whitePenWidth = context.resources.getDimensionPixelSize(R.dimen.width_white_pen_size).toFloat()

    private var linePaint: Paint
    private val guidePaint: Paint

    /**
     * Finished strokes in drawing order; undo removes from the end and toJson exports them in this
     * order.
     */
    private val lines = arrayListOf<Stroke>()
    /**
     * Points of the stroke in progress, collected alongside currentPath so that they can be
     * exported.
     */
    private val currentPoints = arrayListOf<Point2>()
    private var currentPath = Path()

    /**
     * Guide rectangle; while it is empty no guide is drawn.
     */
    private var partRect = Rect()

    /**
     * While true, touches are consumed without drawing and undo does nothing, but clearAll still
     * works.
     */
    private var locked = false

    fun clearAll() {
        // Nothing to clear, so the redraw is skipped.
        if (lines.isEmpty()) {
            return
        }
        currentPath.reset()
        lines.clear()
        invalidate()
    }

    fun highlightPart(part: String) {
        // Before measurement the size is zero, so no rectangle can be computed.
        if (measuredWidth == 0 || measuredHeight == 0) {
            return
        }
        // Top half inset by 30 px on each side; for a 1000x800 view it is (30, 30, 970, 370). Any
        // value other than "top" or "bottom" leaves the current guide unchanged.
        if (part == "top") {
            partRect = Rect().apply {
                set(30, 30, measuredWidth - 30, measuredHeight / 2 - 30)
            }
            invalidate()
        } else if (part == "bottom") {
            // Bottom half inset by 30 px; for 1000x800 this gives (30, 430, 970, 770).
            partRect = Rect().apply {
                set(30, measuredHeight / 2 + 30, measuredWidth - 30, measuredHeight - 30)
            }
            invalidate()
        }
    }

    /**
     * Produces {lines:[{color, points:[{x, y}]}]} with coordinates divided by scale, so at scale 2
     * a touch at (200, 100) is written as (100.0, 50.0). Theme fields are added only when
     * drawTheme is non-null.
     */
    fun toJson(scale: Float, drawTheme: DrawTheme?): JSONObject {
        val json = JSONObject()

        val lineArray = JSONArray()
        lines.forEach { stroke ->
            val jsonStroke = JSONObject()
            // Alpha is masked off and the RGB is written as six lowercase hex digits; opaque red
            // 0xFFFF0000 becomes "ff0000".
            jsonStroke.put("color", String.format("%06x", stroke.paint.color and 0xffffff))
            val pointArray = JSONArray()
            stroke.points.forEach { point ->
                val json = JSONObject()
                json.put("x", point.x / scale)
                json.put("y", point.y / scale)
                pointArray.put(json)
            }
            jsonStroke.put("points", pointArray)
            lineArray.put(jsonStroke)
        }
        json.put("lines", lineArray)

        drawTheme?.let {
            json.put("title", drawTheme.title)
            json.put("partPosition", drawTheme.partPosition)
            json.put("roomId", drawTheme.roomId)
            // Name and userId are added only when a user is signed in.
            FirebaseAuth.getInstance().currentUser?.let {
                json.put("name", it.displayName)
                json.put("userId", it.uid)
            }
        }

        return json
    }

    fun hasNoLines(scale: Float, drawTheme: DrawTheme?): Boolean {
        // Counts finished strokes through the exported JSON, so a stroke still in progress does
        // not count.
        return 0 == toJson(scale, drawTheme).getJSONArray("lines").length()
    }

    fun clearPart() {
        if (partRect.isEmpty.not()) {
            partRect.setEmpty()
            invalidate()
        }
    }

    fun undo() {
        // A locked view keeps all of its strokes.
        if (lines.isEmpty() || locked) {
            return
        }
        // Drops any in-progress path together with the last finished stroke.
        currentPath.reset()
        lines.removeAt(lines.size - 1)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Order matters: background first, then finished strokes, then the live path, and the
        // guide last so it stays on top.
        canvas.drawColor(Color.WHITE)
        lines.forEach { it.draw(canvas) }
        canvas.drawPath(currentPath, linePaint)
        if (partRect.isEmpty.not()) {
            canvas.drawRect(partRect, guidePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true keeps the gesture coming to this view even though nothing is drawn.
        if (locked) {
            return true
        }
        event?.let {
            val x = it.x
            val y = it.y
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    currentPath.moveTo(x, y)
                    currentPoints += Point2().apply {
                        this.x = x
                        this.y = y
                    }
                }
                // A MOVE event batches earlier samples. Replaying the historical ones first keeps
                // fast strokes smooth and puts every sample into currentPoints in order.
                MotionEvent.ACTION_MOVE -> {
                    (0 until it.historySize).forEach { i ->
                        val histX = it.getHistoricalX(i)
                        val histY = it.getHistoricalY(i)
                        currentPath.lineTo(histX, histY)
                        currentPoints += Point2().apply {
                            this.x = histX
                            this.y = histY
                        }
                    }
                    currentPath.lineTo(x, y)
                    currentPoints += Point2().apply {
                        this.x = x
                        this.y = y
                    }
                }
                // Closes the stroke at the lift point and stores it, then resets path and points
                // for the next gesture.
                MotionEvent.ACTION_UP -> {
                    currentPath.lineTo(x, y)
                    lines.add(Stroke(currentPath, linePaint, currentPoints))
                    currentPath.reset()
                    currentPoints.clear()
                }
            }
            // Redraws after every event so the live path follows the finger; other actions, such
            // as cancel, only cause this redraw.
            invalidate()
        }
        return true
    }

    fun setColor(@ColorRes colorRes: Int) {
        linePaint.color = ContextCompat.getColor(context, colorRes)
        // The scrub colour gets the wider pen, and every other colour goes back to the normal
        // width.
        if (colorRes == R.color.colorDrawScrub) {
            linePaint.strokeWidth = whitePenWidth
        } else {
            linePaint.strokeWidth = penWidth
        }
    }

    fun lock() {
        locked = true
    }

    fun unlock() {
        locked = false
    }

    companion object

}
