/*
 * Host side: Robolectric shadow of android.widget.Toast. The platform's Toast.makeText accepts a
 * null text (the app's ToastUtil makes its shared toast with null and sets the text afterwards);
 * Robolectric's ShadowToast.makeText dereferences it. This shadow takes null as an empty text and
 * otherwise keeps ShadowToast's behaviour. Registered in src/test/resources/robolectric.properties.
 */
package standin;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
