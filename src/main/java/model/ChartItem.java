package model;

/**
 * One market of the chart list (ChartDraw builds it from chartList): its name and its chart page.
 */
public class ChartItem {
    public String gameName;
    public String chartUrl;

    public ChartItem(String gameName, String chartUrl) {
        this.gameName = gameName;
        this.chartUrl = chartUrl;
    }
}
