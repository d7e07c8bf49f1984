/*
 * Shows a dictionary entry for one word. onCreate reads the word from the starting intent, builds
 * a page address from it and hands that address to a ContentFetcher on a new thread. The fetcher
 * calls parseResponse on its own thread, which pulls three strings out of the page markup and
 * posts them to handler as messages 1, 2 and 3. ContentHandler then writes each string into its
 * TextView on the main thread, so the views are found in onCreate before the fetch starts.
 */
package com.tb.translator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.a.u;
import android.widget.TextView;

import com.mingle.widget.LoadingView;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ContentActivity extends u {
    private String word = null;
    TextView rangeView;
    TextView phoneticsView;
    TextView translationView;
    LoadingView loadingView;
    /**
     * Built while the activity is constructed, so it is bound to that thread's looper and its
     * handleMessage runs there even when fetcher threads send to it.
     */
    Handler handler = new ContentHandler(this);

    /**
     * Runs on the fetcher thread: it walks the markup event by event and accumulates three
     * strings. Whatever has been gathered, even empty strings after a parse failure, is sent
     * afterwards in the order range, phonetics, translation.
     */
    void parseResponse(String s) {
        String range = "";
        String phonetics = "";
        String translation = "";

        try {
            String name;

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser pullParser = factory.newPullParser();
            pullParser.setInput(new StringReader(s));

            int eventType = pullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // For TEXT events this is null, which is why it is only compared inside the
                // START_TAG and END_TAG cases.
                name = pullParser.getName();

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // nextText reads the cell's text and leaves the parser on the closing td
                        // tag, and the long run of spaces is shrunk to four. If the cell holds
                        // nested tags, nextText throws and the outer catch ends the whole parse.
                        if (name.equals("td"))
                            translation += pullParser.nextText().replaceAll("                                ", "    ");
                        break;
                    case XmlPullParser.END_TAG:
                        // Closing a table row ends its line, so each row becomes one line of
                        // translation.
                        if (name.equals("tr")) {
                            translation += "\n";
                        }
                        break;
                    case XmlPullParser.TEXT:
                        String text = pullParser.getText();
                        if (text != null) {
                            // Text nodes are matched whole, so a label with surrounding whitespace
                            // is not counted; e.g. text nodes 考研 then CET6 give range "考研/CET6/".
                            if (text.equals("考研")) {
                                range += "考研/";
                            } else if (text.equals("CET6")) {
                                range += "CET6/";
                            } else if (text.equals("CET4")) {
                                range += "CET4";
                            } else if (text.startsWith("英 [")) {
                                phonetics += text + "    ";
                            } else if (text.startsWith("美 [")) {
                                phonetics += text + "    ";
                            }
                        }
                        break;
                    default:
                        break;
                }

                // The position before next() is kept so that a failing call can be told apart from
                // one that advanced.
                int line = pullParser.getLineNumber();
                int column = pullParser.getColumnNumber();
                try {
                    // A parse error here is skipped, and the loop asks for the next event again
                    // with the old eventType; an error that moves the parser no further ends it.
                    eventType = pullParser.next();
                } catch (XmlPullParserException e) {
                    if (pullParser.getLineNumber() == line && pullParser.getColumnNumber() == column) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 通过handler把得到的消息传到主线程中，设置新的控件内容
        Message msg1 = new Message();
        msg1.what = 1;  //范围
        msg1.obj = range;
        handler.sendMessage(msg1);

        Message msg2 = new Message();
        msg2.what = 2;  //音标
        msg2.obj = phonetics;
        handler.sendMessage(msg2);

        Message msg3 = new Message();
        msg3.what = 3;  //意思
        msg3.obj = translation;
        handler.sendMessage(msg3);
    }

    /**
     * The network read cannot run on the main thread, so the fetcher gets its own thread; the
     * activity is passed so the fetcher can call parseResponse and reach handler.
     */
    private void fetchPage(URL url) {
        ContentFetcher fetcher = new ContentFetcher(this, url);
        (new Thread(fetcher)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        word = intent.getStringExtra("word");
        // An empty word gives the title 首页 and an address for the site root.
        if (word.length() <= 0) {
            setTitle("首页");
        } else {
            setTitle(word);
        }

        // 设置阴影为0
        f().a(0);

        setContentView(R.layout.activity_content);

        rangeView = (TextView) findViewById(R.id.range);
        phoneticsView = (TextView) findViewById(R.id.phonetics);
        translationView = (TextView) findViewById(R.id.translation);
        loadingView = (LoadingView) findViewById(R.id.loading);

        try {
            // If the address is malformed the error is only logged and no fetch starts, so no
            // message reaches handler and the loading view stays visible.
            URL url = new URL("http://www.iciba.com/" + word);
            this.fetchPage(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
