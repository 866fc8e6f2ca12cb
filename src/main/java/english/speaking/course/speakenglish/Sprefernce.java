/*
 * Keeps the three ad unit ids in the app's private SharedPreferences file, named after the
 * package, each written with apply(), so a getter called right after sees the new value while the
 * disk write finishes in the background.
 */
package english.speaking.course.speakenglish;

import android.content.Context;
import android.content.SharedPreferences;

public class Sprefernce {
    SharedPreferences pref;

    public Sprefernce(Context context) {
        pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
    public void setFbbanner(String fba) {
        pref.edit().putString("fb_banner", fba).apply();
    }

    public String getFbbanner() {
        return pref.getString("fb_banner", "");
    }
    public void setFbinterstitial(String fba) {
        pref.edit().putString("fb_inters", fba).apply();
    }

    public String getFbinterstitial() {
        return pref.getString("fb_inters", "");
    }
    public void setFbnative(String fba) {
        pref.edit().putString("fb_native", fba).apply();
    }

    public String getFbnative() {
        return pref.getString("fb_native", "");
    }

}
