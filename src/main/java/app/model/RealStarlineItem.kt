package app.model

/**
 * One Starline market of the RealStarlineGame list; same shape as StarlineItem.
 * status "1" = open for bids; marketStatus is the server's message for the row.
 */
class RealStarlineItem(
    val gameId: String,
    val gameName: String,
    val marketStatus: String,
    val status: String,
    val openResult: String,
    val closeResult: String,
    val openTime: String
)
