package channels;

import android.app.NotificationChannel;

public final class NotificationChannelHelper {
    public static void configure(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
