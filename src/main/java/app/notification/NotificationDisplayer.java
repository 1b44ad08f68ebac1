package app.notification;

import com.onesignal.notifications.internal.Notification;

/**
 * Interface to display notification {@link Notification} to user
 */
public interface NotificationDisplayer {

    /**
     * Display notification to user
     *
     * @param notification notification to display
     */
    public Object displayNotification(Notification notification, kotlin.coroutines.Continuation<? super Boolean> cont);

}
