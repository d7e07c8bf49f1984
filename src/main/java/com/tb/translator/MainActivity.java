/*
 * Start screen with an input box and a search button that stays disabled until the input holds a
 * non-space character. Typing is watched by an InputWatcher, whose checks reach MainHandler to
 * toggle the button. The button opens ContentActivity, and the options menu opens SrcActivity or
 * WebActivity, each given the current text under the extra key word.
 */
package com.tb.translator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.a.u;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;

public class MainActivity extends u {
    EditText inputBox;
    ImageButton searchButton;
    /**
     * InputCheckTask posts 0 or 1 here to disable or enable searchButton.
     */
    Handler handler = new MainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        f().a(0);

        inputBox = (EditText) findViewById(R.id.inputBox);
        searchButton = (ImageButton) findViewById(R.id.content);
        // Starts disabled and is enabled only by message 1 from the input check.
        searchButton.setEnabled(false);

        // Listeners are attached after both views are found because they read inputBox and
        // searchButton through the activity.
        inputBox.addTextChangedListener(new InputWatcher(this));
        searchButton.setOnClickListener(new OpenContentListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 在menu中添加项
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    // 处理选项菜单的点击事件
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.src:
                Intent i = new Intent(MainActivity.this, SrcActivity.class);
                // The raw text, spaces included, is passed; the receiving activity builds its page
                // address from it.
                i.putExtra("word", inputBox.getText().toString());
                startActivity(i);
                break;
            case R.id.web:
                i = new Intent(MainActivity.this, WebActivity.class);
                i.putExtra("word", inputBox.getText().toString());
                startActivity(i);
                break;

            default:
                break;
        }
        return true;
    }
}
