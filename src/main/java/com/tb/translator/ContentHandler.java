/*
 * Applies fetch results to ContentActivity's views on the main thread, keyed by message code: 0
 * shows a connection-failure notice, 1 the range, 2 the phonetics and 3 the translation.
 */
package com.tb.translator;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ContentHandler extends Handler {
    final ContentActivity activity;

    ContentHandler(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message, even an unknown code, hides the loading view, since receiving one means the
        // fetch has finished.
        activity.loadingView.setVisibility(View.INVISIBLE);
        switch (msg.what) {
            case 0:
                activity.rangeView.setText("sorry，连接失败，请查看网络是否通畅。。。");
                break;
            case 1:
                // An empty string collapses the row to zero height instead of leaving a blank
                // line; codes 1 and 2 carry Strings from parseResponse.
                if (msg.obj.toString().equals("")) {
                    activity.rangeView.setHeight(0);
                } else {
                    activity.rangeView.setText(msg.obj.toString());
                }
                break;
            case 2:
                if (msg.obj.toString().equals("")) {
                    activity.phoneticsView.setHeight(0);
                } else {
                    activity.phoneticsView.setText(msg.obj.toString());
                }
                break;
            case 3:
                // The translation is set even when empty, so this view keeps its height.
                activity.translationView.setText(msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
