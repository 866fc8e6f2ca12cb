// Stand-in for Facebook's Audience Network SDK, whose Play services and ExoPlayer dependencies no
// registry here serves; it serves no ad.
// A banner that keeps its placement id and stays empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
    }
}
