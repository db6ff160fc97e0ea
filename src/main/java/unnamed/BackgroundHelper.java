package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Puts an app's icon on its row.
 */
public class BackgroundHelper {

    /**
     * Does nothing when the holder was rebound to another app meanwhile; an app without an icon
     * gets the default one.
     */
    public static void applyBackground(ApkInfo apk, ApkViewHolder holder, Drawable defaultIcon) {
        if (holder.apk == apk) {
            holder.icon.setImageDrawable(apk.getIcon() != null ? apk.getIcon() : defaultIcon);
        }
    }
}
