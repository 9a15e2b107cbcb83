// Stand-in for the support library's notification builder under its shrunk name (no registry
// serves it): hands each call on to the framework's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class be {
    final Notification.Builder builder;

    public be(Context context) {
        builder = new Notification.Builder(context);
    }

    public be a(int smallIcon) {
        builder.setSmallIcon(smallIcon);
        return this;
    }

    public be a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public be b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public be b(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    public be a(bc style) {
        builder.setStyle(style.style);
        return this;
    }

    public be a(PendingIntent contentIntent) {
        builder.setContentIntent(contentIntent);
        return this;
    }

    public be a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
