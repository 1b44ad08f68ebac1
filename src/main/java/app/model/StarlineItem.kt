package app.model

/**
 * One Gali Desawar market of the StarlineGame list (fields in the order StarlineGame builds it).
 * status "1" = open for bids; marketStatus is the server's message for the row.
 */
class StarlineItem(
    val gameId: String,
    val gameName: String,
    val marketStatus: String,
    val status: String,
    val openResult: String,
    val closeResult: String,
    val openTime: String
)
