/*
 * Mutable, serializable settings for one drawing turn: theme, current part, partner and room, with
 * time defaulting to 30.
 */
package app.drawing

import java.io.Serializable

class DrawTheme : Serializable {
    var isGhostMode = false // 透視モード
    var title = "" // お題
    var part = "" // 今の作業
    var partTitle = "" // 今の作業のタイトル
    var partPosition = ""
    var partPositionTitle = ""
    var partnerName = ""
    var partnerUserId = "" // userId
    var partnerPartTitle = ""
    var roomId = ""
    var time = 30
}
