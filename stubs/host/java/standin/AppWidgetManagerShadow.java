/*
 * Host side: Robolectric shadow of android.appwidget.AppWidgetManager. Robolectric's
 * ShadowAppWidgetManager applies updates addressed to widget ids only; the desk widgets update all
 * widgets of their provider (updateAppWidget(ComponentName, RemoteViews)), which a device's widget
 * host applies to each of that provider's widgets. This shadow does the same. Registered in
 * src/test/resources/robolectric.properties.
 */
package standin;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@Implements(AppWidgetManager.class)
public class AppWidgetManagerShadow extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
