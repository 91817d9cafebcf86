package com.prinofen.TheACEFamily.Utils;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Fetches one API URL with DefaultHttpClient off the UI thread, as HomeFragment does, and hands the
 * body, whatever the HTTP status, to onResponse on the UI thread. A failed request or a body that
 * is not JSON is only logged.
 */
public abstract class ApiRequest extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... urls) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            return EntityUtils.toString(httpClient.execute(new HttpGet(urls[0])).getEntity());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onPostExecute(String s) {
        if (s != null) {
            try {
                onResponse(new JSONObject(s));
            } catch (JSONException e) {
                Log.e(getClass().getSimpleName(), e.toString());
            }
        }
    }

    protected abstract void onResponse(JSONObject response) throws JSONException;
}
