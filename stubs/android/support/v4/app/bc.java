// Stand-in for the support library's big-picture notification style under its shrunk name (no
// registry serves it): hands on to the framework's Notification.BigPictureStyle.
package android.support.v4.app;

import android.app.Notification;
import android.graphics.Bitmap;

public class bc {
    final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

    public bc a(Bitmap bigPicture) {
        style.bigPicture(bigPicture);
        return this;
    }
}
