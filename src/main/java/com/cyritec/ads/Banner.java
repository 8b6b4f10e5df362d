/*
 * Builds banner ads: with(context) wraps the context in Ads, and fbAudience then creates a
 * FacebookAudience of type 'b' for the given placement id.
 */
package com.cyritec.ads;

import android.content.Context;

public class Banner {

    private static final String TAG = "Banner";
    public static Ads with(Context context) {
        return new Ads(context);
    }

    public static class Ads {

        Context context;

        Ads(Context context) {
            this.context = context;
        }

        public FacebookAudience fbAudience(String placementId) {
            return new FacebookAudience(context, 'b', placementId);
        }
    }
}
