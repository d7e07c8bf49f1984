/*
 * Downloads one page over HTTP GET on a background thread and passes the whole body to the
 * activity's parseResponse. An I/O failure sends message 0 to the activity's handler instead, and
 * the connection is released whether the download succeeded or not.
 */
package com.tb.translator;

import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class ContentFetcher implements Runnable {

    final ContentActivity activity;
    final URL url;

    ContentFetcher(ContentActivity c, URL u) {
        activity = c;
        url = u;
    }

    @Override
    public void run() {
        BufferedReader reader;
        String line;
        // readLine drops the line ends, so each line gets \n put back; a body with CRLF endings
        // comes out with LF only.
        String response = "";

        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            // Eight second limits on connecting and on each read; exceeding either, like any other I/O
            // failure, is reported as message 0.
            httpURLConnection.setConnectTimeout(8000);
            httpURLConnection.setReadTimeout(8000);
            httpURLConnection.connect();

            // Without a charset argument, InputStreamReader decodes with the platform default
            // charset.
            reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            line = reader.readLine();
            while (line != null) {
                response += (line + "\n");
                line = reader.readLine();
            }
            // Called on this background thread, so parseResponse delivers its results through
            // handler rather than touching views.
            activity.parseResponse(response);
        } catch (IOException e) {
            Message msg = new Message();
            msg.what = 0;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            // Other failures are only logged; no message is sent, so the loading view is left
            // shown.
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
