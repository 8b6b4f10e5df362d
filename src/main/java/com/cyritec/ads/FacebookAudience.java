/*
 * Wraps one Facebook Audience Network ad and picks its kind with a one-letter type: 'i' builds an
 * interstitial, while 'b' and 'n' build a 50-dp-high banner AdView. Each method branches on that
 * type, touches only the object the type created and returns this, so calls chain, as in
 * listener().load(). Attach the listener before calling load so the load result reaches it. The
 * default interstitial listener loads a new ad each time one is dismissed, so a later show can
 * find an ad that is ready.
 */
package com.cyritec.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class FacebookAudience {
    private static final String TAG = "FacebookAudience";
    /**
     * With any char other than 'i', 'b' or 'n', no ad object is built and every method below does
     * nothing.
     */
    private char type;
    private InterstitialAd interstitialAd;
    private AdView adView;

    public FacebookAudience(Context context, char type, String placementId) {
        this.type = type;
        if (this.type == 'i') {
            interstitialAd = new InterstitialAd(context, placementId);
        } else if (this.type == 'b') {
            adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        } else if (this.type == 'n') {
            adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        }
    }

    public AdView getAdView() {
        return adView;
    }

    public FacebookAudience load() {
        if (type == 'i') {
            // The request is skipped while a loaded ad is still waiting, so repeated calls,
            // including the one from the dismiss callback, do not start a second request.
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        } else if (type == 'b') adView.loadAd();
        return this;
    }

    private AbstractAdListener mAdInterListener = new AbstractAdListener() {

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.d(TAG, adError.getErrorCode() + "\t" + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d(TAG, "loaded");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Log.d(TAG, "dismiss");
            // Loading again here keeps a fresh ad queued after each display. The isAdLoaded check
            // in load turns this into a no-op if an ad is already ready.
            load();
        }
    };

    private AdListener mAdListener = new AbstractAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            super.onError(ad, adError);
            Log.d(TAG, adError.getErrorCode() + "\t" + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            super.onAdLoaded(ad);
        }

        @Override
        public void onAdClicked(Ad ad) {
            super.onAdClicked(ad);
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            super.onInterstitialDisplayed(ad);
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            super.onInterstitialDismissed(ad);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            super.onLoggingImpression(ad);
        }
    };

    /**
     * Attaches the built-in logging listener that matches the current type.
     */
    public FacebookAudience listener() {
        if (type == 'i') interstitialAd.setAdListener(mAdInterListener);
        else if (type == 'b') adView.setAdListener(mAdListener);
        return this;
    }

    /**
     * Replaces the interstitial listener, which also drops the default reload-on-dismiss unless
     * the new listener calls load itself. For a banner the listener is stored but not attached.
     */
    public FacebookAudience listener(AbstractAdListener listener) {
        mAdInterListener = listener;
        if (type == 'i') interstitialAd.setAdListener(mAdInterListener);
        return this;
    }

    /**
     * Java picks the AbstractAdListener overload for any AbstractAdListener argument, so this
     * overload runs only for other AdListener implementations. It attaches the listener only to a
     * banner.
     */
    public FacebookAudience listener(AdListener listener) {
        mAdListener = listener;
        if (type == 'b') adView.setAdListener(mAdListener);
        return this;
    }

    public FacebookAudience show() {
        if (type == 'i') {
            // Nothing is shown unless an ad has finished loading; otherwise the call is dropped
            // without notice.
            if (interstitialAd.isAdLoaded()) interstitialAd.show();
        }
        return this;
    }

    public void resume() {
    }

    public void pause() {
    }

    /**
     * Releases the SDK ad object for the 'i' and 'b' types.
     */
    public void destroy() {
        if (type == 'i') interstitialAd.destroy();
        else if (type == 'b') adView.destroy();
    }
}
