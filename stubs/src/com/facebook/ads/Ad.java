// Stands in for the Facebook Audience Network Ad: any ad that can be loaded.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
