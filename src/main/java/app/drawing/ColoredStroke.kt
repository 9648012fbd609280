/*
 * Pairs a color string with the ordered points of one stroke.
 */
package app.drawing

import java.io.Serializable

class ColoredStroke : Serializable {
    var color = ""
    var points = ArrayList<Point2>()
}
