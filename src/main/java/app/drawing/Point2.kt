package app.drawing

/**
 * A point of a stroke, in canvas pixels.
 */
data class Point2(
    var x: Float = 0f,
    var y: Float = 0f,
)
