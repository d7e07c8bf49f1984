/*
 * Puts SrcFetcher's result into SrcActivity's text view on the main thread: 0 shows a
 * connection-failure notice, 1 the downloaded page text.
 */
package com.tb.translator;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SrcHandler extends Handler {
    final SrcActivity activity;

    SrcHandler(SrcActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message ends loading, so the indicator is hidden before the code is checked.
        activity.loadingView.setVisibility(View.INVISIBLE);
        switch (msg.what) {
            case 0:
                activity.resultText.setText("sorry，连接失败，请查看网络是否通畅。。。");
                break;
            case 1:
                activity.resultText.setText(msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
