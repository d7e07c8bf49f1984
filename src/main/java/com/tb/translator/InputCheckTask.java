/*
 * Reads the input box text, drops spaces and tells MainActivity's handler whether anything
 * remains: message 0 if empty, 1 otherwise. It reaches the activity through the InputWatcher it
 * was given.
 */
package com.tb.translator;

import android.os.Message;

class InputCheckTask implements Runnable{
    final InputWatcher watcher;

    InputCheckTask(InputWatcher w){
        watcher = w;
    }

    public void run(){
        String inputString = watcher.activity.inputBox.getText().toString();
        // Only the space character is removed; e.g. "  a " becomes "a" and sends 1, while "   "
        // becomes empty and sends 0.
        inputString = inputString.replace(" ","");
        Message msg = new Message();
        if(inputString.length() <= 0)
            msg.what = 0;
        else
            msg.what = 1;
        watcher.activity.handler.sendMessage(msg);
    }
}
