/*
 * Turns input-check results into the search button's enabled state on the main thread: 0 disables
 * it, 1 enables it, and other codes change nothing.
 */
package com.tb.translator;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler{
    final MainActivity activity;

    MainHandler(MainActivity m){
        activity = m;
    }

    public void handleMessage(Message msg){
        switch (msg.what){
            case 0:
                activity.searchButton.setEnabled(false);
                break;
            case 1:
                activity.searchButton.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
