/*
 * Wraps a Volley request whose parsed result is the raw response body, delivered unchanged to the
 * listener given at construction. Errors go to the error listener held by the superclass, and
 * response caching is turned off.
 */
package com.cyritec.urlreq;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Downloads a file whole, handing its bytes to the listener.
 */
public class FileDownloadVolleyRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> mListener;

    public FileDownloadVolleyRequest(int method, String url, Response.Listener<byte[]> listener,
                                     Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        // With caching off, each request goes to the network instead of being answered from
        // Volley's cache.
        setShouldCache(false);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }
}
