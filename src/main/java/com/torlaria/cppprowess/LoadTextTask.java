/*
 * Downloads text from one URL on a background thread and passes it to a ServiceExcecuted callback
 * on the main thread. readLine strips line endings, so the lines are joined with no separators.
 * Any exception ends the read, and the callback then gets whatever was collected, possibly empty.
 */
package com.torlaria.cppprowess;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadTextTask extends AsyncTask<String, Integer, String> {
StringBuilder sb = new StringBuilder();
String dataurl;
ServiceExcecuted se;
int reqCode;
Context context;
public LoadTextTask(Context con, String dataurl, ServiceExcecuted se) {

    this.dataurl = dataurl;
    this.se = se;
    this.context=con;
}

@Override
protected String doInBackground(String... params) {
    HttpURLConnection conn = null;
    try {
        URL url = new URL(dataurl);
        conn = (HttpURLConnection) url.openConnection();
        // Reading the input stream sends the request, and the stream is read as text.
        BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
        String output;
        while ((output = br.readLine()) != null) {
            sb.append(output);
        }
        br.close();
    } catch (Exception e) {
        //do Nothining
    } finally {
        if (conn != null)
            conn.disconnect();
    }
    return sb.toString();
}

@Override
protected void onPostExecute(String result) {
    // Passes the accumulated text, which equals result, along with the reqCode field.
    se.onResult(sb.toString(), reqCode);
}
}
