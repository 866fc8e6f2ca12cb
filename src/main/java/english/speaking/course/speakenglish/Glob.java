/*
 * Holds two shared URL strings and a static check for network connectivity.
 */
package english.speaking.course.speakenglish;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Glob {

    public static String speakingdata = "http://app.settings.example/AppSetting/apis/app.php?action=getAppSetting&package=english.speaking.course.speakenglish";
    /**
     * Ends with an empty id parameter value, so a package name has to be appended to form a full
     * store link.
     */
    public static String applink = "https://play.google.com/store/apps/details?id=";

    /**
     * Returns true only when there is an active network that reports connecting-or-connected,
     * available and connected. If there is no active network, getActiveNetworkInfo gives null and
     * the result is false.
     */
    public static boolean isOnline(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }


}
