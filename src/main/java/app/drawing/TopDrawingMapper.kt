/*
 * Converts a TopDrawing into a Drawing by passing each field across unchanged under the same name.
 */
package app.drawing

/**
 * Named arguments make parameter order irrelevant, which is why houseId and time can be swapped; a
 * field added to TopDrawing is not carried over unless it is listed here.
 */
fun TopDrawing.convert() = Drawing(
    documentId = documentId,
    createdAt = createdAt,
    fromServer = fromServer,
    imageUrl = imageUrl,
    theme = theme,
    user1Id = user1Id,
    user1Name = user1Name,
    user1PartPosition = user1PartPosition,
    user2Id = user2Id,
    user2Name = user2Name,
    user2PartPosition = user2PartPosition,
    reportCount = reportCount,
    isPublic = isPublic,
    isFriend = isFriend,
    reported = reported,
    likeCount = likeCount,
    likers = likers,
    dailyRanks = dailyRanks,
    weeklyRanks = weeklyRanks,
    users = users,
    themes = themes,
    houseId = houseId,
    time = time
)
