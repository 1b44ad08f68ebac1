package app.notification;

import db.Notification;

/**
 * Interface to display notification {@link db.Notification} to user
 */
public interface NotificationDisplayer {

    /**
     * Display notification to user
     *
     * @param notification notification to display
     */
    public Object displayNotification(Notification notification, rd.d_2<? super Boolean> cont);

}
