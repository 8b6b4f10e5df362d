/*
 * Turns JSON response strings into model objects for weather and knowledge panels. Each method
 * parses the whole string into a JSONObject and copies chosen keys into a new model. When parsing
 * fails or a required key is missing, the JSONException is caught and the method returns null
 * instead of throwing.
 */
package com.cyritec.parser;

import android.text.TextUtils;
import android.util.Log;

import com.cyritec.model.KnowledgePanel;
import com.cyritec.model.WCondition;
import com.cyritec.model.WForecast;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParcer {

    /**
     * Needs all five keys: temp, name, description, icon and text. If any one is missing,
     * getString throws and the method returns null. The date does not come from the response.
     */
    public static WCondition MyWhetherItemParcer(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            WCondition condition = new WCondition();

            condition.setTemp(jsonObject.getString("temp"));
            condition.setTitle(jsonObject.getString("name"));
            condition.setText(jsonObject.getString("description"));
            condition.setIcon(jsonObject.getString("icon"));
            // The date is the device's current date. MMM gives a month abbreviation in the default
            // locale, so the text changes with the device language.
            condition.setDate(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()));
            condition.setDesc(jsonObject.getString("text"));
            return condition;
        } catch (JSONException e) {
            Log.d("jsonerror", e.getMessage());
            return null;
        }
    }

    public static WForecast OpenForecastItemParcer(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            WForecast forecast = new WForecast();
            // With no list key, or with an empty list, the method returns a WForecast with no
            // fields set rather than null.
            if (jsonObject.has("list")) {
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                if (jsonArray.length() > 0) {
                    JSONObject object;
                    // Prefers the second entry: with 3 entries it reads index 1, and with only 1
                    // entry it reads index 0.
                    if (jsonArray.length() > 1) {
                        object = jsonArray.getJSONObject(1);
                    } else {
                        object = jsonArray.getJSONObject(0);
                    }
                    forecast.setTitle("હવામાન:");
                    // dt is in seconds, and multiplying by 1000 gives the milliseconds Date
                    // expects; for example, 1000000000 becomes 1000000000000.
                    forecast.setDate(new SimpleDateFormat("dd/MM/yyyy").format(new Date(object.getLong("dt") * 1000)));
                    forecast.setText(object.getJSONArray("weather").getJSONObject(0).getString("main"));
                    forecast.setHigh(object.getJSONObject("main").getString("temp_max"));
                    forecast.setLow(object.getJSONObject("main").getString("temp_min"));
                }
            }
            return forecast;
        } catch (JSONException e) {
            Log.d("jsonerror", e.getMessage());
            return null;
        }
    }

    public static KnowledgePanel KnowledgePanelParcer(String response) {
        KnowledgePanel knowledgePanel = new KnowledgePanel();
        try {
            JSONObject mainObject = new JSONObject(response);
            // A missing itemListElement throws JSONException, which is caught, and the method
            // returns null.
            JSONArray jsonArray = mainObject.getJSONArray("itemListElement");

            if (jsonArray.length() > 0) {
                JSONObject result = jsonArray.getJSONObject(0).getJSONObject("result");
                knowledgePanel.setTitle(result.has("name") ?
                        result.getString("name") : "");
                knowledgePanel.setDescription(result.has("description") ?
                        result.getString("description") : "");

                String img = "";
                // If image is present but is not an object, getJSONObject throws and the method
                // returns null.
                if (result.has("image") && result.getJSONObject("image").has("contentUrl")) {
                    img = result.getJSONObject("image").getString("contentUrl");
                }
                knowledgePanel.setImgUrl(img);

                if (result.has("detailedDescription")) {
                    JSONObject description = result.getJSONObject("detailedDescription");
                    knowledgePanel.setArticle(description.has("articleBody")
                            ? description.getString("articleBody") : "");
                    knowledgePanel.setArticleUrl(description.has("url")
                            ? description.getString("url") : "");
                }
                // Falls back to the top-level url when detailedDescription is absent or has no
                // url.
                if (TextUtils.isEmpty(knowledgePanel.getArticleUrl())) {
                    knowledgePanel.setArticleUrl(result.has("url") ?
                            result.getString("url") : "");
                }
                // Only results with both a non-empty name and a non-empty image URL are returned;
                // others give null even when the description or article is set.
                return !TextUtils.isEmpty(knowledgePanel.getTitle())
                        && !TextUtils.isEmpty(knowledgePanel.getImgUrl()) ? knowledgePanel : null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
