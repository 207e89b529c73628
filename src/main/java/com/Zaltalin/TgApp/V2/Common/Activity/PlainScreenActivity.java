package com.Zaltalin.TgApp.V2.Common.Activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.TreeSet;

/**
 * A screen the app only names as a place to go: it shows its title (the manifest label, or the
 * EXTRA_TITLE it was started with) and one line per other extra it was started with.
 */
public class PlainScreenActivity extends TgBaseActivity {

    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        showContent();
    }

    protected void showContent() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setText(getTitle());
        layout.addView(title);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                if (key.equals(EXTRA_TITLE)) {
                    continue;
                }
                TextView line = new TextView(this);
                line.setText(key + ": " + extras.get(key));
                layout.addView(line);
            }
        }
        setContentView(layout);
    }
}
