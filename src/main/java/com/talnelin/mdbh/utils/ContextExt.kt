/*
 * Context helpers that check GPS, open location settings, and send the user to an app store page
 * or, failing that, a browser page.
 */
package com.talnelin.mdbh.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings

import androidx.core.content.ContextCompat

fun Context.isGpsEnabled(): Boolean {
    val locationManager: LocationManager? = ContextCompat.getSystemService(this, LocationManager::class.java)
    // Reports false when no LocationManager is available.
    return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
}

fun Context.openGpsSetting() {
    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

@SuppressLint("QueryPermissionsNeeded")
fun Context.jumpAppStore(
    packageName: String = getPackageName(),
    storePackageName: String = "",
    browserUrl: String = ""
) {
    val uri = Uri.parse("market://details?id=" + packageName)
    val goToMarket = Intent(Intent.ACTION_VIEW)
    goToMarket.data = uri
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (storePackageName.isNotEmpty()) {
        goToMarket.setPackage(storePackageName)
    }
    // Falls back to the browser only when nothing resolves the market URI, for example when the
    // given store package isn't installed. With an empty browserUrl it then does nothing.
    if (goToMarket.resolveActivity(packageManager) == null) {
        if (browserUrl.isNotEmpty()) {
            openBrowser(browserUrl)
        }
    } else {
        startActivity(goToMarket)
    }
}


fun Context.openBrowser(url: String, packageName: String = "") {
    // Any failure to start, such as no app handling the URL or the given package, is caught and
    // printed, not thrown. NEW_TASK lets a non-Activity context start the page.
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (packageName.isNotEmpty()) {
            intent.setPackage(packageName)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
