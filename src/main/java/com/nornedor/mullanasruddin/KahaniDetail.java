/*
 * Shows one story and restyles it from the saved settings. onCreate sets up the views and font,
 * then loadStory picks the title and body by the CategoryNumber and KahaniNumber intent extras.
 * onResume runs applyTheme each time the screen comes back, so a mode or size chosen on a settings
 * screen opened from the inherited menu shows on return. The intent must carry extras, since
 * getExtras is used without a null check.
 */
package com.nornedor.mullanasruddin;

import app.base.MenuActivity;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KahaniDetail extends MenuActivity {

    LinearLayout root;
    TextView heading, text;
    SharedPreferences prefs;
    Typeface noto;

    /** Returns the string-array that the typed array names for the given category. */
    private String[] categoryArray(int typedArrayId, int categoryNumber) {
        // Each entry of the typed array is the resource id of one category's string-array, so
        // categoryNumber must be a valid index into it.
        TypedArray ta = getResources().obtainTypedArray(typedArrayId);
        int arrayId = ta.getResourceId(categoryNumber, 0);
        // Recycling before the lookup is fine because arrayId is already a plain int.
        ta.recycle();
        return getResources().getStringArray(arrayId);
    }

    private void loadStory() {
        Bundle extras = getIntent().getExtras();
        int categoryNumber = extras.getInt("CategoryNumber");
        int kahaniNumber = extras.getInt("KahaniNumber");
        // Title and story arrays run in parallel: category 0, story 3 takes entry 3 of that
        // category's title array and entry 3 of its story array.
        heading.setText(categoryArray(R.array.catListId, categoryNumber)[kahaniNumber]);
        text.setText(categoryArray(R.array.storyListId, categoryNumber)[kahaniNumber]);
    }

    private void applyTheme() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // An unset preference counts as "Normal Mode", and any value but the two tested falls to
        // the last branch.
        String modeSetting = prefs.getString("nightmodetogglelist", "Normal Mode");
        int textColor = Color.WHITE;
        if (modeSetting.equals("Night Mode")) {
            root.setBackgroundResource(R.drawable.blackcolor);
        } else if (modeSetting.equals("No Background")) {
            root.setBackgroundResource(R.drawable.back);
            // Only the "No Background" mode switches the text to black; the other two keep white.
            textColor = Color.BLACK;
        } else {
            root.setBackgroundResource(R.drawable.background);
        }
        heading.setTextColor(textColor);
        text.setTextColor(textColor);
        // The size chosen on the Prefs screen, in sp.
        text.setTextSize(Float.parseFloat(prefs.getString("textsizelist", "22")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the three lookups below return null.
        setContentView(R.layout.activity_kahani_detail);
        noto = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
        root = (LinearLayout) findViewById(R.id.root);
        heading = (TextView) findViewById(R.id.heading);
        text = (TextView) findViewById(R.id.text);
        heading.setTypeface(noto);
        text.setTypeface(noto);
        loadStory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return so settings changed meanwhile take effect.
        applyTheme();
    }
}
