package com.tb.translator;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the word box off the main thread after each change; InputCheckTask reports to
 * MainHandler, which enables or disables the search button.
 */
class InputWatcher implements TextWatcher {
    final MainActivity activity;

    InputWatcher(MainActivity a) {
        activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        (new Thread(new InputCheckTask(this))).start();
    }
}
