/*
 * Shows C++ tutorial pages, bundled as HTML assets, in a single WebView. The user picks pages from
 * a navigation drawer, and the activity keeps a stack of visited topic titles so the back button
 * returns to earlier topics. Picking a drawer item pushes its title and loads the asset for that
 * menu id. Back pops the stack and reloads the asset for the new top title by matching the title
 * text, so the id lookup and the title lookup must point at the same assets. The options menu
 * starts external or internal screens or closes the activity.
 */
package com.torlaria.cppprowess;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;
import java.util.Stack;

/**
 * Activity that owns the toolbar, drawer and WebView, and acts as the drawer's item listener,
 * which is registered in onCreate.
 */
public class CPPTutorials extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
/**
 * Every topic loads into this one view; both drawer selection and back handling replace its page
 * directly instead of using WebView history.
 */
WebView wv;
/**
 * Support action bar whose subtitle is set to the topic title each time a page is loaded here.
 */
ActionBar ab;
NavigationView navigationView;
/**
 * Visited topic titles with the most recent on top. A title appears at most once, because
 * selection removes an existing copy before pushing. onCreate seeds it with the introduction title
 * to match the first page loaded.
 */
Stack<String> stack=new Stack<String>();
    /**
     * Order matters here: the toolbar must become the support action bar before
     * getSupportActionBar is read into ab, and the stack seed must match the page loaded so the
     * first back press starts from a consistent top.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpptutorials);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        wv=(WebView)findViewById(R.id.webView);
        // MyBrowser keeps link clicks inside this WebView instead of passing them to another app.
        wv.setWebViewClient(new MyBrowser());
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The first page shown; its title is pushed onto the stack at the end of this method.
        wv.loadUrl("file:///android_asset/1.introduction-of-c++.html");

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Each tap shows a tip text from Util with a duration value of 3500.
            Snackbar.make(view, Util.getTips(), 3500)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer layout with the given open and
        // close descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Called after the listener is registered so the icon matches whether the drawer is
        // currently open or closed.
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ab=getSupportActionBar();
        ab.setSubtitle("Introduction of C++");
        // This string must equal the first title matched in onBackPressed so that returning to the
        // introduction reloads its asset.
        stack.push("Introduction of C++");
    }

    /**
     * Back first closes an open drawer; otherwise it pops the current topic and shows the one
     * beneath it. Example: stack [Introduction of C++, Data Types, Pointers]; back pops Pointers,
     * peeks Data Types, sets that subtitle and loads asset 4. With only the introduction left, the
     * pop empties the stack and default back handling runs.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the press without touching the stack.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else
            if(!stack.isEmpty()) {
                stack.pop();
                // Empty after the pop means the page being left was the last topic, so the
                // activity leaves through default handling.
                if(stack.isEmpty())
                    super.onBackPressed();
                else{
                    // Peek rather than pop: the shown topic stays on top so the next back press
                    // removes it.
                    String topic = stack.peek();
                    ab.setSubtitle(topic);
                    // Titles are matched as exact strings against the menu item titles that
                    // onNavigationItemSelected pushes. A title with no branch here updates only
                    // the subtitle and leaves the current page in place.
                    if(topic.equals("Introduction of C++"))
                        wv.loadUrl("file:///android_asset/1.introduction-of-c++.html");
                    else
                    if (topic.equals("Environment Setup")) {
                        wv.loadUrl("file:///android_asset/2.cpp-environment-setup.html");
                    } else if (topic.equals("Fundamental Syntax")) {
                        wv.loadUrl("file:///android_asset/3.cpp-fundamental-syntax.html");
                    } else if (topic.equals("Data Types")) {
                        wv.loadUrl("file:///android_asset/4.cpp-data-types.html");
                    } else if (topic.equals("Variable Types")) {
                        wv.loadUrl("file:///android_asset/5.cpp-variable-types.html");
                    } else if (topic.equals("Variable Scope")) {
                        wv.loadUrl("file:///android_asset/6.cpp-variable-scope.html");
                    } else if (topic.equals("Constants / Literals")) {
                        wv.loadUrl("file:///android_asset/7.cpp-constants-literals.html");
                    } else if (topic.equals("Storage Classes")) {
                        wv.loadUrl("file:///android_asset/8.cpp-storage-classes.html");
                    } else if (topic.equals("Operators")) {
                        wv.loadUrl("file:///android_asset/9.cpp-operators.html");
                    } else if (topic.equals("Conditional Statements (if else..)")) {
                        wv.loadUrl("file:///android_asset/10.cpp-conditional-statements.html");
                    } else if (topic.equals("Loops (Iteration Statements)")) {
                        wv.loadUrl("file:///android_asset/11.cpp-loops.html");
                    } else if (topic.equals("Functions")) {
                        wv.loadUrl("file:///android_asset/12.cpp-function.html");
                    } else if (topic.equals("Pointers")) {
                        wv.loadUrl("file:///android_asset/13.cpp-pointers.html");
                    } else if (topic.equals("Arrays")) {
                        wv.loadUrl("file:///android_asset/14.cpp-arrays.html");
                    } else if (topic.equals("Strings")) {
                        wv.loadUrl("file:///android_asset/15.cpp-strings.html");
                    } else if (topic.equals("Stream Based I/O")) {
                        wv.loadUrl("file:///android_asset/16.cpp-input-output.html");
                    } else if (topic.equals("NameSpace")) {
                        wv.loadUrl("file:///android_asset/17.cpp-namespace.html");
                    } else if (topic.equals("Alias-Reference Variable")) {
                        wv.loadUrl("file:///android_asset/19.cpp-references.html");
                    } else if (topic.equals("Inline Function")) {
                        wv.loadUrl("file:///android_asset/20.cpp-inline-functions.html");
                    } else if (topic.equals("Function Overloading")) {
                        wv.loadUrl("file:///android_asset/21.cpp-function-overloading.html");
                    } else if (topic.equals("Default Argument")) {
                        wv.loadUrl("file:///android_asset/22.cpp-default-argument.html");
                    } else if (topic.equals("Classes and Objects")) {
                        wv.loadUrl("file:///android_asset/23.cpp-object-class.html");
                    } else if (topic.equals("Access Specifiers")) {
                        wv.loadUrl("file:///android_asset/24.cpp-access-specifiers.html");
                    } else if (topic.equals("Friend Functions")) {
                        wv.loadUrl("file:///android_asset/25.cpp-friend-function-class.html");
                    } else if (topic.equals("Static Members")) {
                        wv.loadUrl("file:///android_asset/26.cpp-static.html");
                    } else if (topic.equals("New and Delete Operators")) {
                        wv.loadUrl("file:///android_asset/27.cpp-new-and-delete.html");
                    } else if (topic.equals("Operator Overloading")) {
                        wv.loadUrl("file:///android_asset/28.cpp-operator-overloading.html");
                    } else if (topic.equals("Constructors")) {
                        wv.loadUrl("file:///android_asset/29.cpp-constructors.html");
                    } else if (topic.equals("Destructors")) {
                        // The path must match the asset name exactly, including the hyphen after
                        // 29.
                        wv.loadUrl("file:///android_asset/29-cpp-destructor.html");
                    } else if (topic.equals("Encapsulation")) {
                        wv.loadUrl("file:///android_asset/30.cpp-encapsulation.html");
                    } else if (topic.equals("Abstraction")) {
                        wv.loadUrl("file:///android_asset/31.cpp-abstraction.html");
                    } else if (topic.equals("Inheritance")) {
                        wv.loadUrl("file:///android_asset/32.cpp-inheritance.html");
                    } else if (topic.equals("Polymorphism")) {
                        wv.loadUrl("file:///android_asset/33.cpp-polymorphism.html");
                    } else if (topic.equals("Virtual Base Class")) {
                        wv.loadUrl("file:///android_asset/34.cpp-virtual-base-class.html");
                    } else if (topic.equals("Pure Virtual Function")) {
                        // This asset is shared with the Abstract Class title below.
                        wv.loadUrl("file:///android_asset/35.cpp-pure-virtual-function-and-abstract-class.html");
                    } else if (topic.equals("Abstract Class")) {
                        wv.loadUrl("file:///android_asset/35.cpp-pure-virtual-function-and-abstract-class.html");
                    } else if (topic.equals("Upcasting / Downcasting")) {
                        wv.loadUrl("file:///android_asset/36.cpp-upcasting-and-downcasting.html");
                    } else if (topic.equals("Virtual Destructor")) {
                        wv.loadUrl("file:///android_asset/37.cpp-virtual-destructor.html");
                    } else if (topic.equals("this Pointer")) {
                        wv.loadUrl("file:///android_asset/38.cpp-this-pointer.html");
                    } else if (topic.equals("Files and Streams")) {
                        wv.loadUrl("file:///android_asset/39.cpp-file-handling.html");
                    } else if (topic.equals("Exception Handling")) {
                        wv.loadUrl("file:///android_asset/40.cpp-exceptions-handling.html");
                    } else if (topic.equals("Templates")) {
                        wv.loadUrl("file:///android_asset/41.cpp-templates.html");
                    }
                }
            }
            else
            super.onBackPressed();

    }


    /**
     * Returning true lets the inflated menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cpptutorials, menu);
        return true;
    }



    /**
     * Records the selection on the back stack before loading the page. A title already on the
     * stack is moved to the top instead of being duplicated. Example: with [Introduction of C++,
     * Data Types, Pointers], picking Data Types gives [Introduction of C++, Pointers, Data Types],
     * so back then returns to Pointers.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The title, not the id, is what the stack stores and what onBackPressed later matches on.
        String title=item.getTitle().toString();
        // Stack.remove drops the first equal entry, and at most one can exist, so the title ends
        // up only at the top.
        if(stack.contains(title))
            stack.remove(title);
        // The push happens whatever the id, before the branches below choose the page.
        stack.push(title);
        if (id == R.id.introduction_of_cpp) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/1.introduction-of-c++.html");
        }
        else
        if (id == R.id.nav_slideshow) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/2.cpp-environment-setup.html");
        } else if (id == R.id.fundamental_syntax) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/3.cpp-fundamental-syntax.html");
        } else if (id == R.id.data_types) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/4.cpp-data-types.html");
        } else if (id == R.id.variable_types) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/5.cpp-variable-types.html");
        } else if (id == R.id.variable_scope) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/6.cpp-variable-scope.html");
        } else if (id == R.id.constants) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/7.cpp-constants-literals.html");
        } else if (id == R.id.storage_classes) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/8.cpp-storage-classes.html");
        } else if (id == R.id.operators) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/9.cpp-operators.html");
        } else if (id == R.id.conditional_statements) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/10.cpp-conditional-statements.html");
        }  else if (id == R.id.loops) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/11.cpp-loops.html");
        }else if (id == R.id.functions) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/12.cpp-function.html");

        }else if (id == R.id.pointers) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/13.cpp-pointers.html");

        }else if (id == R.id.arrays) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/14.cpp-arrays.html");

        }else if (id == R.id.strings) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/15.cpp-strings.html");
        }else if (id == R.id.stream_io) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/16.cpp-input-output.html");

        }else if (id == R.id.namespace) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/17.cpp-namespace.html");

        }else if (id == R.id.variable_alias) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/19.cpp-references.html");

        }else if (id == R.id.inline_function) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/20.cpp-inline-functions.html");

        }else if (id == R.id.function_overloading) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/21.cpp-function-overloading.html");

        }else if (id == R.id.default_argument) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/22.cpp-default-argument.html");

        }else if (id == R.id.class_object) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/23.cpp-object-class.html");

        }else if (id == R.id.access_specifiers) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/24.cpp-access-specifiers.html");

        }else if (id == R.id.friend_functions) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/25.cpp-friend-function-class.html");

        }else if (id == R.id.static_members) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/26.cpp-static.html");

        }else if (id == R.id.new_delete_operators) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/27.cpp-new-and-delete.html");

        }else if (id == R.id.operator_overloading) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/28.cpp-operator-overloading.html");

        }else if (id == R.id.constructor) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/29.cpp-constructors.html");

        }else if (id == R.id.destructor) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/29-cpp-destructor.html");

        }else if (id == R.id.encapsulation) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/30.cpp-encapsulation.html");
        }else if (id == R.id.abstraction) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/31.cpp-abstraction.html");

        }else if (id == R.id.inheritance) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/32.cpp-inheritance.html");

        }else if (id == R.id.polymorphism) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/33.cpp-polymorphism.html");

        }else if (id == R.id.virtualbaseclass) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/34.cpp-virtual-base-class.html");

        }else if (id == R.id.abstractclass) {
            // This id loads the asset shared by the pure virtual function and abstract class
            // topics.
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/35.cpp-pure-virtual-function-and-abstract-class.html");

        }else if (id == R.id.upcastingdowncasting) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/36.cpp-upcasting-and-downcasting.html");

        }else if (id == R.id.virtualdestructor) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/37.cpp-virtual-destructor.html");

        }else if (id == R.id.thispointer) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/38.cpp-this-pointer.html");

        }else if (id == R.id.files_streams) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/39.cpp-file-handling.html");

        }else if (id == R.id.exception_handling) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/40.cpp-exceptions-handling.html");

        }else if (id == R.id.templates) {
            ab.setSubtitle(title);
            wv.loadUrl("file:///android_asset/41.cpp-templates.html");
        }

        // Closes the drawer after every selection, whether or not a branch matched. Returning true
        // shows the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Before the options panel is shown, this calls setOptionalIconsVisible(true) on the menu
     * through reflection so item icons also appear in the overflow list. It does this only when
     * the menu's simple class name is MenuBuilder. Any reflection failure is logged and the panel
     * is prepared as usual.
     */
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {
            if(menu.getClass().getSimpleName().equals("MenuBuilder")){
                try{
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    // setAccessible lets invoke go ahead even when the method or its class is not
                    // public.
                    m.setAccessible(true);
                    m.invoke(menu, true);
                }
                catch(Exception e){
                    Log.e(getClass().getSimpleName(), "onMenuOpened...unable to set icons for overflow menu", e);
                }
            }
        }
        // Default preparation still runs and decides whether the panel appears.
        return super.onPrepareOptionsPanel(view, menu);
    }

    /**
     * Each handled item starts an activity or closes screens. Control then still reaches the
     * superclass call, whose result is returned for handled and unhandled items alike.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.item1:
            {
                // Rate us
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the app's store listing as a web URL with whatever handles ACTION_VIEW.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torlaria.cppprowess"));
                startActivity(intent);
                break;
            }
            case R.id.item2:
            {
                // Share with Friends!!
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own entry in
                // recents.
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                share.putExtra(Intent.EXTRA_SUBJECT, "C++ Prowess");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.torlaria.cppprowess");
                // The chooser asks the user to pick the receiving app each time.
                startActivity(Intent.createChooser(share, "Share C++ Prowess!!"));
                break;
            }
            case R.id.item6:{
                // More Apps
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens a different app's store listing.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torlaria.cprowess"));
                startActivity(intent);
                break;
            }
            case R.id.item4:{
                // Opens the in-app MarketingPage screen.
                Intent i=new Intent(this,MarketingPage.class);
                startActivity(i);
                break;
            }
            case R.id.item5:{
                // A market: scheme URI; startActivity throws ActivityNotFoundException if no
                // installed app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torlaria.cppprowess")));
                break;
            }
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, whereas item7 finishes only this one.
            case R.id.item3:{
                // Exit
                finishAffinity();
                break;
            }
            case R.id.item7:{
                this.finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads every requested URL in the same WebView and returns true so the navigation is not
     * passed on to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
