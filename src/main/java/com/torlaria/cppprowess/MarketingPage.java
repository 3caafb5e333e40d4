/*
 * onCreate loads the address that server returns into the WebView. When "server" has never been
 * saved, the fixed default address is used.
 */
package com.torlaria.cppprowess;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the notice server's page, the same address MyNotiService fetches its notice from.
 */
public class MarketingPage extends AppCompatActivity {

    WebView wb;

    /**
     * The notice server's address, held in the preferences "prowess" under "server".
     */
    static String server(Context con) {
        return con.getSharedPreferences("prowess", Context.MODE_PRIVATE).getString("server", "https://www.notices.example/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the layout activity_for_aboutfaqutilityrem, which must keep the WebView webView2
        // that is looked up next.
        setContentView(R.layout.activity_for_aboutfaqutilityrem);
        wb = (WebView) findViewById(R.id.webView2);
        wb.loadUrl(server(this));
    }
}
