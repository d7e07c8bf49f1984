/*
 * Shows the raw page source for a word and can save it to app-private storage. onCreate reads the
 * word, titles the screen, finds the views and starts a SrcFetcher thread; SrcHandler later puts
 * the downloaded text, or a failure notice, into resultText. The save menu item writes whatever
 * resultText currently shows to a file named after the word.
 */
package com.tb.translator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.a.u;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.mingle.widget.LoadingView;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class SrcActivity extends u {
    /**
     * Read by SrcFetcher to build the address and by the save action to name the file, so it is
     * set before startFetch runs.
     */
    String word = null;
    TextView resultText;
    LoadingView loadingView;

    Handler handler = new SrcHandler(this);

    /**
     * The download runs on its own thread because network access is not allowed on the main
     * thread.
     */
    private void startFetch() {
        SrcFetcher fetcher = new SrcFetcher(this);
        (new Thread(fetcher)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        word = intent.getStringExtra("word");

        if (word.length() <= 0) {
            setTitle("首页");
        } else {
            setTitle(word);
        }

        // 设置阴影为0
        f().a(0);
        setContentView(R.layout.activity_src);
        resultText = (TextView) findViewById(R.id.text);
        loadingView = (LoadingView) findViewById(R.id.loading);
        // Started last so resultText and loadingView exist before SrcHandler can receive a result.
        this.startFetch();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_src, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                String path = word;
                // File name example: word cat gives cat.html, while an empty word gives 首页.html.
                if (path.equals("")) {
                    path = "首页.html";
                } else {
                    path += ".html";
                }

                BufferedWriter writer = null;
                try {
                    // MODE_PRIVATE replaces any existing file of the same name in the app's files
                    // directory.
                    writer = new BufferedWriter(new OutputStreamWriter(openFileOutput(path, MODE_PRIVATE)));
                    // Whatever resultText shows is saved, including the failure notice if the
                    // fetch failed.
                    writer.write(resultText.getText().toString());
                    writer.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                    // Returning here skips the success toast; the finally block still closes the
                    // writer.
                    return true;
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The toast shows the save location built from the package name and the file name.
                Toast.makeText(this, "保存成功\ndata/data/" + getPackageName() + "/files/" + path, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        return true;
    }
}
