/*
 * Shows one bundled HTML page in a WebView with JavaScript on, choosing the page by an integer
 * index passed in the starting intent.
 */
package com.torlaria.cppprowess;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class ForAboutfaqutilityremActivity extends AppCompatActivity {

    WebView wb;
    String[] pages = {"help.html", "C++Quiz.htm", "UtilityCodes.html", "RememberC.html", "FAQ.html","about-app.html"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_aboutfaqutilityrem);
        wb = (WebView) findViewById(R.id.webView2);
        wb.getSettings().setJavaScriptEnabled(true);
        Bundle b = getIntent().getExtras();
        // The index must be 0 to 5. getInt returns 0 when U is absent, which loads help.html.
        // getExtras is null when the intent carries no extras.
        int position = b.getInt("U");
        wb.loadUrl("file:///android_asset/" + pages[position]);
    }
}
