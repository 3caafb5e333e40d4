/*
 * Loads one bundled HTML page into a WebView, picked by the "U" index that ProgramListActivity
 * sends. The index maps to a file name in pages, which is loaded from the app's assets folder. The
 * floating button shows a random tip, the same as in the list screen.
 */
package com.torlaria.cppprowess;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

public class ProgramSolution extends AppCompatActivity {

    WebView wb;

    /**
     * Asset file names without the .html suffix, indexed by the list row position; the order must
     * match the lecture array in ProgramListActivity.
     */
    String [] pages={"Program1-Basic","Program2-Cond","Program3-Loop","Program3-Series","Program3-Pattern","Program4-Array","Program5-String","Program7-function","Program8-structure",
    "Program10-Miscellaneous","Program11-Constructor","Program12-OperatorOverloading","Program13-Inheritance","Program-14-ExceptionAndTemplate","Program6-File","Program7-DS"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_solution);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        wb = (WebView)findViewById(R.id.webView);

        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        final Bundle b = getIntent().getExtras();

        // If the intent carries no "U" key, getInt returns 0 and the first page loads.
        int x = b.getInt("U");

        // A value of 20 skips loading and leaves the WebView blank; any other value must be 0 to
        // 15 to index pages, e.g. 3 loads Program3-Series.html.
        if (x != 20)
        wb.loadUrl("file:///android_asset/"+pages[x]+".html");

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, Util.getTips(), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }

}
