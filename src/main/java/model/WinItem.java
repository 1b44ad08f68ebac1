package model;

/**
 * One winning bid of the win history (WinHistory builds it from the win_data rows of winHistory):
 * title is the market, subtitle the game type, points the amount won.
 */
public class WinItem {
    public String title;
    public String subtitle;
    public String points;
    public String bidId;
    public String dateTime;
    public String session;

    public WinItem(String title, String subtitle, String points, String bidId, String dateTime, String session) {
        this.title = title;
        this.subtitle = subtitle;
        this.points = points;
        this.bidId = bidId;
        this.dateTime = dateTime;
        this.session = session;
    }
}
