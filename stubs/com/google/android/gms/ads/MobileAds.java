// Stand-in for the ads SDK: only what the app calls. It serves no ad and contacts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Takes the app's ad id and does nothing with it. */
    public static void initialize(Context context, String applicationId) {
    }
}
