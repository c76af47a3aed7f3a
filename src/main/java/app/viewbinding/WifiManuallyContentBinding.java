package app.viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of the manual Wi-Fi screen's included content that the screen fills in: the model's
 * picture and the three instruction lines.
 */
public final class WifiManuallyContentBinding {
    public final ImageView imageView;
    public final TextView messageText;
    public final TextView common1Text;
    public final TextView common2Text;

    public WifiManuallyContentBinding(ImageView imageView, TextView messageText, TextView common1Text, TextView common2Text) {
        this.imageView = imageView;
        this.messageText = messageText;
        this.common1Text = common1Text;
        this.common2Text = common2Text;
    }
}
