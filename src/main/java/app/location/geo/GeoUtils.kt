/*
 * Computes great-circle distances between GPS points to judge whether a middle point bends the
 * path, and wraps the Android battery-optimization check and request. The distance helper is used
 * only by isDetour. The two battery functions are independent of it. The request function hands
 * its request code to the activity, which gets the user's answer back through that code.
 */
package app.location.geo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GeoUtils {

    /**
     * Haversine formula on a sphere of radius 6371 km, so the result is in kilometres; for
     * example, two points one degree of latitude apart on one meridian give dLat ≈ 0.01745 rad, c
     * ≈ 0.01745 and about 111.2 km.
     */
    private fun haversineKm(point1: GpsActivityPoint, point2: GpsActivityPoint): Double {
        val lat1 = point1.latitude
        val lon1 = point1.longitude
        val lat2 = point2.latitude
        val lon2 = point2.longitude

        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return 6371 * c
    }
    /**
     * By the triangle inequality ab + bc is never less than ac, so this is true only when going
     * through point1 is more than 0.00001 km longer than the direct route; a point1 equal to
     * point0 gives ab = 0 and bc = ac, hence false.
     */
    fun isDetour(point0: GpsActivityPoint, point1: GpsActivityPoint, point2: GpsActivityPoint): Boolean {
        val ab = haversineKm(point0, point1)
        val bc = haversineKm(point1, point2)
        val ac = haversineKm(point0, point2)
        return ab + bc > ac + 0.00001
    }

    fun isIgnoringBatteryOptimizations(context: Context, packageName : String = context.packageName) : Boolean {
        // Before API 23 the power manager has no such check, so the app counts as already exempt
        // and true is returned.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val pMgr = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            return pMgr.isIgnoringBatteryOptimizations(packageName)
        } else {
            return true
        }
    }

    /**
     * requestCode follows a defaulted parameter, so callers that skip packageName must pass it by
     * name.
     */
    fun requestIgnoreBatteryOptimizations(activity: FragmentActivity, packageName: String = activity.packageName, requestCode: Int): Boolean {
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            data = Uri.parse("package:$packageName")
        }
        // False means no settings screen can handle the intent and nothing was launched; true only
        // means the screen opened, not that the user allowed the exemption.
        if ( intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(intent, requestCode)
            return true
        }
        return false
    }
}
