package model;

/**
 * One placed bid of the bid history (BidSmayaChakar builds it from the bid_data rows of bidHistory).
 * digit and pana are the two sides of the bid (pana is empty for single-sided bids).
 */
public class BidHistoryItem {
    public String gameName;
    public String gameType;
    public String dateTime;
    public String session;
    public String digit;
    public String pana;
    public String digitLabel;
    public String points;
    public String sessionLabel;

    public BidHistoryItem(String gameName, String gameType, String dateTime, String session, String digit,
                          String pana, String digitLabel, String points, String sessionLabel) {
        this.gameName = gameName;
        this.gameType = gameType;
        this.dateTime = dateTime;
        this.session = session;
        this.digit = digit;
        this.pana = pana;
        this.digitLabel = digitLabel;
        this.points = points;
        this.sessionLabel = sessionLabel;
    }
}
