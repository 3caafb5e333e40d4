/*
 * Home screen: a ListView shows the fixed titles, and a tap starts the screen for that row. Row 0
 * opens CPPTutorials and row 1 opens ProgramListActivity. Every later row opens
 * ForAboutfaqutilityremActivity, passing its row index minus two in the extra "U".
 */
package com.torlaria.cppprowess;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainActivity extends AppCompatActivity {

    ListView lv;
    /**
     * Rows 2 to 7 open ForAboutfaqutilityremActivity with "U" = row - 2, so they follow the order
     * of its pages array.
     */
    String [] rows = {"C++ Tutorials","C++ Programs","Help","C++ Quiz","Utility Codes","Remember C++","FAQ","About"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        lv = (ListView)findViewById(R.id.listView1);

        // The raw ArrayAdapter shows each title as the single text line of simple_list_item_1.
        ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,rows);

        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent it;
                if (i == 0)
                    it = new Intent(MainActivity.this,CPPTutorials.class);
                else if (i == 1)
                    it = new Intent(MainActivity.this,ProgramListActivity.class);
                else {
                    it = new Intent(MainActivity.this,ForAboutfaqutilityremActivity.class);
                    // Example: tapping "FAQ" (row 6) sends U = 4. Inserting or reordering titles
                    // shifts every U after it.
                    it.putExtra("U",i - 2);
                }
                startActivity(it);
            }
        });
    }

}
