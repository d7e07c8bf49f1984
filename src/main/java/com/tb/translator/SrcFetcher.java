/*
 * Downloads the page for SrcActivity's word on a background thread and posts the full text to the
 * activity's handler as message 1, or message 0 on an I/O failure. The body is kept as text, not
 * parsed, so SrcHandler can show it as is.
 */
package com.tb.translator;

import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class SrcFetcher implements Runnable {
    final SrcActivity activity;

    SrcFetcher(SrcActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        BufferedReader reader;
        String line;
        String response = "";

        try {
            // The word is read from the activity at run time; a malformed address throws
            // MalformedURLException, which is an IOException, so it too is reported as message 0.
            URL url = new URL("http://www.iciba.com/" + activity.word);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            // Eight second timeouts; a timeout, like any other I/O failure, becomes message 0.
            httpURLConnection.setConnectTimeout(8000);
            httpURLConnection.setReadTimeout(8000);
            httpURLConnection.connect();

            reader = new BufferedReader(new InputStreamReader(httpURLConnection
                    .getInputStream()));
            line = reader.readLine();
            while (line != null) {
                // readLine strips line ends, so each line gets \n back before being appended.
                response += line + "\n";
                line = reader.readLine();
            }

            Message msg = new Message();
            msg.what = 1;
            msg.obj = response;
            // Sent only after the whole body is read, so the view is filled in one step.
            activity.handler.sendMessage(msg);
        } catch (IOException e) {
            Message msg = new Message();
            msg.what = 0;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            // Other failures are only logged and send nothing, leaving the loading view shown.
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
