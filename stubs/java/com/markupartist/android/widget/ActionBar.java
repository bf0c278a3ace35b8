// Stand-in for the action bar widget library: a bar with the home icon, a navigation list of
// screens and a menu button over a real Menu.
package com.markupartist.android.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

public final class ActionBar extends LinearLayout {
    private final ImageView home;
    private final Spinner navigation;
    private final PopupMenu popup;
    private final e homeAction = new e();
    private int selected;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xff37474f);
        home = new ImageView(context);
        home.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        home.setVisibility(GONE);
        home.setOnClickListener(homeAction);
        addView(home, 96, 96);
        navigation = new Spinner(context, Spinner.MODE_DROPDOWN);
        navigation.setVisibility(GONE);
        addView(navigation, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button menuButton = new Button(context);
        menuButton.setText("Menu");
        addView(menuButton);
        popup = new PopupMenu(context, menuButton);
        // Items without a listener of their own go to the activity, as options items do.
        popup.setOnMenuItemClickListener(item -> ((Activity) getContext()).onOptionsItemSelected(item));
        menuButton.setOnClickListener(v -> popup.show());
    }

    /** The bar's menu. */
    public final Menu f() {
        return popup.getMenu();
    }

    /** The home action. */
    public final e g() {
        return homeAction;
    }

    /** Shows the home action. */
    public final void d() {
        home.setVisibility(VISIBLE);
    }

    // b() and c() change nothing that the app shows.
    public final void b() {
    }

    public final void c() {
    }

    /** Sets the navigation mode; 1 is the list of screens. */
    public final void a(int mode) {
        navigation.setVisibility(mode == 1 ? VISIBLE : GONE);
    }

    /** Selects a navigation entry. */
    public final void b(int position) {
        selected = position;
        if (navigation.getAdapter() != null) {
            navigation.setSelection(position);
        }
    }

    /** Fills the navigation list; the listener hears of entries chosen after this. */
    public final void a(SpinnerAdapter adapter, AdapterView.OnItemSelectedListener listener) {
        navigation.setAdapter(adapter);
        navigation.setSelection(selected, false);
        navigation.setOnItemSelectedListener(listener);
    }
}
