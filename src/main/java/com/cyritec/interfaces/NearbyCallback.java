package com.cyritec.interfaces;

import java.util.List;

/**
 * One keyword's nearby places have arrived: the places found so far, and the count of earlier
 * responses.
 */
public interface NearbyCallback {
    void onSuccess(List<String> placeList, int counterResponse);
}
