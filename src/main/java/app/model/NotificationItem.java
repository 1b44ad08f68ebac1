/*
 * Plain holder for one notice: title, message and date as public, mutable Strings, set by the
 * constructor.
 */
package app.model;

/**
 * One notice of the notification list.
 */
public class NotificationItem {
    public String title;
    public String message;
    public String date;

    public NotificationItem(String title, String message, String date) {
        this.title = title;
        this.message = message;
        this.date = date;
    }
}
