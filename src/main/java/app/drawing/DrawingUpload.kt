/*
 * Serializable mutable holder for two stroke lists, a document id, uploader and image URL.
 */
package app.drawing

import java.io.Serializable

class DrawingUpload:Serializable {
    var docId : String = ""
    var lines1 : ArrayList<ColoredStroke> = arrayListOf()
    var lines2 : ArrayList<ColoredStroke> = arrayListOf()
    var uploader : String = ""
    var imageUrl : String = ""
}
