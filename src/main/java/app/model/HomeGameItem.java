/*
 * Plain holder for one home-screen market row: nine public, mutable String fields, set by the
 * constructor.
 */
package app.model;

/**
 * One main market row of the home screen, as Home builds it from the dashboard reply.
 */
public class HomeGameItem {
    public String openTime;
    public String closeTime;
    public String gameName;
    public String scoreCard;
    public String marketStatus;
    public String url;
    public String openStatus;
    public String gameId;
    public String bettingStatus;

    /**
     * All nine parameters are Strings, so arguments passed in the wrong order still compile;
     * callers must keep to this order.
     */
    public HomeGameItem(String openTime, String closeTime, String gameName, String scoreCard, String marketStatus,
                        String url, String openStatus, String gameId, String bettingStatus) {
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.gameName = gameName;
        this.scoreCard = scoreCard;
        this.marketStatus = marketStatus;
        this.url = url;
        this.openStatus = openStatus;
        this.gameId = gameId;
        this.bettingStatus = bettingStatus;
    }
}
