/*
 * Shows the titles of one story category as pages of tappable buttons, twenty per page, and opens
 * KahaniDetail with the category and the zero-based story index when one is tapped. onCreate finds
 * the views, then loadData reads the category from the launching intent, loads its titles and
 * draws the first page. The arrows move the shared startIndex/endIndex window and redraw through
 * showItems, while updateNavButtons hides the arrow at either end. applyTheme colors the screen
 * from a saved preference on creation and on every resume.
 */
package com.nornedor.mullanasruddin;

import app.base.MenuActivity;

import app.ads.AdRequest;
import app.ads.AdSize;
import app.ads.AdView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

@SuppressLint("Recycle")
public class KahaniList extends MenuActivity implements View.OnClickListener {

    private AdView adView;
    LinearLayout buttonContainer;
    String[] kahaniTitles;
    ImageButton next, previous, menubtn;
    /**
     * currentPage is one-based, startIndex is inclusive and endIndex is exclusive, so a page shows
     * kahaniTitles[startIndex] up to kahaniTitles[endIndex - 1].
     */
    int itemCount, pageCount, currentPage = 1, pageSize = 20, startIndex = 0, endIndex;
    LinearLayout root;
    SharedPreferences prefs;
    String modeSetting, textColor;
    int categoryNumber;
    TextView heading, pageLabel;
    ScrollView scrollView;
    Resources res;
    String[] catlist;
    /**
     * Built once in onCreate and reused by every item tap, which overwrites both keys before each
     * launch.
     */
    Intent showKahaniDetail;
    Bundle bundle;
    Bundle extras;

    Typeface noto, atm;

    int maxLength = 80; // Line length

    private void loadAd() {
        // Create a banner ad.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Add the AdView to the view hierarchy.
        LinearLayout layout = (LinearLayout)findViewById(R.id.my_ad);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu:
                // Invalidating first makes the menu get rebuilt before openOptionsMenu shows it.
                invalidateOptionsMenu();
                openOptionsMenu();
                break;
            case R.id.next:
                nextPage();
                break;
            case R.id.previous:
                previousPage();
                break;
            default:
                break;
        }
    }

    /**
     * On the last page this only clamps currentPage. Otherwise the new page starts where the old
     * one ended and is cut at itemCount. With 45 titles the pages cover 0-20, then 20-40, then
     * 40-45.
     */
    private void nextPage() {
        if (currentPage >= pageCount) {
            currentPage = pageCount;
        } else {
            currentPage += 1;
            startIndex = endIndex;
            endIndex = startIndex + pageSize;
            if (endIndex > itemCount)
                endIndex = itemCount;
            showItems();
            updateNavButtons();
        }
    }

    /**
     * The old start becomes the new end, and the start moves back pageSize, floored at 0. Every
     * page before the last starts at a multiple of pageSize, so going back from 40-45 gives a full
     * 20-40.
     */
    private void previousPage() {
        if (currentPage <= 1) {
            currentPage = 1;
        } else {
            currentPage -= 1;
            endIndex = startIndex;
            startIndex = endIndex - pageSize;
            if (startIndex < 0)
                startIndex = 0;
            showItems();
            updateNavButtons();
        }
    }

    /**
     * Rebuilds the page from scratch: it clears the old buttons, updates the page label and adds
     * one button for each index in the window.
     */
    private void showItems() {
        if (buttonContainer.getChildCount() > 0)
            buttonContainer.removeAllViews();
        pageLabel.setText("पृष्ठ " + currentPage + " / " + pageCount);
        pageLabel.setTypeface(noto);
        // Flips on each row, so the rows alternate between row1 and row2 and every page begins
        // with row1.
        boolean c = true;
        for (int i = startIndex; i < endIndex; i++) {
            Button itemButton = new Button(this);
            itemButton.setText("कहानी " + (i + 1) + ":- " + kahaniTitles[i]);

            // Alternate row backgrounds
            if (c) {
                itemButton.setBackgroundResource(R.drawable.row1);
                c = false;
            } else {
                itemButton.setBackgroundResource(R.drawable.row2);
                c = true;
            }

            itemButton.setTextAppearance(this, R.style.chapter_text);
            itemButton.setGravity(Gravity.TOP);
            // The id holds the title's zero-based index, which the tap handler sends back as
            // KahaniNumber, while the label shows it one-based.
            itemButton.setId(i);
            itemButton.setTypeface(noto);
            itemButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int btnnum = v.getId();
                    bundle.putInt("CategoryNumber", categoryNumber);
                    bundle.putInt("KahaniNumber", btnnum);

                    showKahaniDetail.putExtras(bundle);
                    startActivity(showKahaniDetail);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 2, 0, 0);
            itemButton.setPadding(10, 8, 5, 8);
            itemButton.setLayoutParams(lp);
            buttonContainer.addView(itemButton);
            // Returns to the top so a new page is not shown part-way down.
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Reads "nightmodetogglelist", which defaults to "Normal Mode". Normal and Night modes get
     * white text and No Background gets black text, each with its own root background. It needs
     * root, heading and pageLabel already found, so onCreate calls it only after loadData and the
     * root lookup.
     */
    private void applyTheme() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        modeSetting = prefs.getString("nightmodetogglelist", "Normal Mode");
        if (modeSetting.equals("Normal Mode")) {
            textColor = "#ffffff"; // White
            root.setBackgroundResource(R.drawable.background);
        } else if (modeSetting.equals("Night Mode")) {
            textColor = "#ffffff"; // White
            root.setBackgroundResource(R.drawable.blackcolor);
        } else if (modeSetting.equals("No Background")) {
            textColor = "#000000"; // Black
            root.setBackgroundResource(R.drawable.back);
        }
        heading.setTextColor(Color.parseColor(textColor));
        pageLabel.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Page 1 hides only previous, page pageCount hides only next, and pages in between show both.
     */
    private void updateNavButtons() {
        if (currentPage == 1) {
            previous.setVisibility(View.INVISIBLE);
            next.setVisibility(View.VISIBLE);
        } else if (currentPage == pageCount) {
            next.setVisibility(View.INVISIBLE);
            previous.setVisibility(View.VISIBLE);
        } else {
            previous.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {

        extras = this.getIntent().getExtras();
        categoryNumber = extras.getInt("CategoryNumber");

        res = getResources();
        catlist = res.getStringArray(R.array.catlist);

        // get items
        int catListIdArray[] = new int[catlist.length];
        // Holds, in catlist order, the id of each category's title array. categoryNumber indexes
        // both catlist and this array, so it must be below catlist.length.
        TypedArray ta = res.obtainTypedArray(R.array.catListId);
        for (int i = 0; i < catlist.length; i++) {
            catListIdArray[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        kahaniTitles = res.getStringArray(catListIdArray[categoryNumber]);
        itemCount = kahaniTitles.length;
        // Rounds up so a partial last page counts: 45 titles give ceil(2.25) = 3 pages.
        pageCount = (int) Math.ceil((double) itemCount / pageSize);
        heading = (TextView) findViewById(R.id.heading);
        heading.setText(catlist[categoryNumber]);
        heading.setTypeface(noto);
        pageLabel = (TextView) findViewById(R.id.page);
        startIndex = 0;
        // The first window runs from 0 to pageSize, and is cut to itemCount when a category has
        // fewer titles.
        endIndex = pageSize;
        if (endIndex > itemCount)
            endIndex = itemCount;
        showItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kahani_list);
        // Loaded before loadData, which applies it to the heading and the buttons.
        noto = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
        atm = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");

        loadAd();

        previous = (ImageButton) findViewById(R.id.previous);
        menubtn = (ImageButton) findViewById(R.id.menu);
        next = (ImageButton) findViewById(R.id.next);
        // Register click handlers for the navigation buttons
        previous.setOnClickListener(this);
        menubtn.setOnClickListener(this);
        next.setOnClickListener(this);
        buttonContainer = (LinearLayout) findViewById(R.id.name_layout);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        showKahaniDetail = new Intent(this, KahaniDetail.class);
        bundle = new Bundle();
        showKahaniDetail.putExtra("clearCache", true);
        // CLEAR_TOP closes any activities above an existing KahaniDetail in the task before it is
        // shown again, so repeated taps do not stack copies.
        showKahaniDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        loadData();
        updateNavButtons();

        // Set Background
        root = (LinearLayout) findViewById(R.id.root);

        applyTheme();
        fitToScreen();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Reapplies the theme so that a mode changed while this screen was away takes effect on
        // return.
        applyTheme();
    }

    /**
     * Sets the root height to the display height minus the system "status_bar_height" dimension.
     * getIdentifier returns 0 when that dimension is missing, and then the full height is kept.
     * For example, a 1920-pixel display with a 72-pixel bar gives a root 1848 pixels tall.
     */
    public void fitToScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int DISPLAY_HEIGHT = dm.heightPixels;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        int DISPLAY_HEIGHT_EFFECTIVE = DISPLAY_HEIGHT - result;

        // Set the size
        LinearLayout ly = (LinearLayout) findViewById(R.id.root);
        ViewGroup.LayoutParams params = ly.getLayoutParams();
        params.height = DISPLAY_HEIGHT_EFFECTIVE;
        // Apply it to the layout
        ly.setLayoutParams(params);
    }
}
