/*
 * Opens ContentActivity for the current contents of MainActivity's input box when the search
 * button is clicked.
 */
package com.tb.translator;

import android.content.Intent;
import android.view.View;

class OpenContentListener implements View.OnClickListener {

    final MainActivity activity;

    OpenContentListener(MainActivity a){
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity,ContentActivity.class);
        // The text is read at click time, untrimmed, under the key word that ContentActivity
        // reads.
        i.putExtra("word",activity.inputBox.getText().toString());

        activity.startActivity(i);
    }
}
