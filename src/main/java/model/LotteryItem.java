/*
 * Holds one lottery's fields as public, mutable strings, all set once by the single constructor in
 * the order of its parameters. Nothing here parses or checks them, so counts such as noOfTickets,
 * amounts such as price and times such as openTime stay text, and each reader converts or compares
 * them itself.
 */
package model;

/**
 * One lottery of the server's list (LotteryActivity builds it from the "result" array of
 * getLotteries). The Java adapter and the play listener read the fields directly.
 */
public class LotteryItem {
    public String lotteryId;
    public String gameName;
    public String noOfTickets;
    public String msgStatus;
    public String startFrom;
    public String imageName;
    public String price;
    public String openTime;
    public String closeTime;
    public String scoreCard;
    public String status;
    public String firstPrize;
    public String secondPrize;
    public String thirdPrize;
    public String declaredResult;

    /**
     * Only the parameter order ties each argument to its field, and every parameter is a String.
     * Swapping two arguments still compiles and silently mislabels the data.
     */
    public LotteryItem(String lotteryId, String gameName, String noOfTickets, String msgStatus,
                       String startFrom, String imageName, String price, String openTime,
                       String closeTime, String scoreCard, String status, String firstPrize,
                       String secondPrize, String thirdPrize, String declaredResult) {
        this.lotteryId = lotteryId;
        this.gameName = gameName;
        this.noOfTickets = noOfTickets;
        this.msgStatus = msgStatus;
        this.startFrom = startFrom;
        this.imageName = imageName;
        this.price = price;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.scoreCard = scoreCard;
        this.status = status;
        this.firstPrize = firstPrize;
        this.secondPrize = secondPrize;
        this.thirdPrize = thirdPrize;
        this.declaredResult = declaredResult;
    }
}
