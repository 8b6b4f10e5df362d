// Stands in for the Facebook Graph GraphRequest "me": answers with the asked fields of the account handed to LoginManager.setAccount.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Unlike the SDK, nothing goes over the network and no task is returned; a missing or
     * mismatched token gives the callback a null object.
     */
    public void executeAsync() {
        JSONObject me = LoginManager.getAccount();
        JSONObject object = null;
        if (accessToken != null && me != null && accessToken.getUserId().equals(me.optString("id"))) {
            object = new JSONObject();
            try {
                for (String field : parameters.getString("fields", "id,name").split(","))
                    object.putOpt(field.trim(), me.opt(field.trim()));
            } catch (JSONException e) {
                throw new FacebookException(e.toString());
            }
        }
        JSONObject answer = object;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer, new GraphResponse(answer)));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
