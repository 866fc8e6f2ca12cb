// Stand-in for Facebook's Audience Network SDK, whose Play services and ExoPlayer dependencies no
// registry here serves; it serves no ad.
package com.facebook.ads;

public class AdError {
}
