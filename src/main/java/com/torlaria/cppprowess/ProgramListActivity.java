/*
 * Shows a fixed list of C++ program categories and, when a row is tapped, opens ProgramSolution
 * with that row's position as the "U" extra. The toolbar is installed as the action bar, and the
 * floating button shows a random tip from Util in a snackbar.
 */
package com.torlaria.cppprowess;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ProgramListActivity extends AppCompatActivity {

    ListView lv;
    /**
     * Row labels, in display order; the row at position i opens the solution page at the same
     * index in ProgramSolution's pages array, so both arrays have 16 entries in the same order.
     */
    String [] lecture = {"1.    Basic Programs","2.    Conditionals Programs","3.    Simple Looping Programs","4.    Series Program",
            "5.    Pattern's Program","6.    Array Programs","7.    String Handling Programs","8.   Function & Pointer Programs",
    "9.    Structure & Class Programs","10.    Miscellaneous Program","11.    Constructor Program","12.    OperatorOverloading Program",
        "12.    Inheritance & Dynamic Polymorphism","13.    Exception & Template","14.    File Handling","15.    Searching and Sorting"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_list);

        lv = (ListView)findViewById(R.id.listView2);

        // The built-in one-line row layout shows each label as plain text.
        ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,lecture);

        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent it = new Intent(ProgramListActivity.this,ProgramSolution.class);

                // Passes the zero-based row position, e.g. 0 for the first row, which
                // ProgramSolution uses directly as an index into its pages array.
                it.putExtra("U",i);

                startActivity(it);

            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap picks a new random tip, so repeated taps can show different or repeated
                // tips.
                Snackbar.make(view, Util.getTips(), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }

}
