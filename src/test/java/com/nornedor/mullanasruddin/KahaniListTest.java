/*
 * Robolectric tests that drive KahaniList opened on category 0. openList builds a fresh list
 * before each test. The tests check paging of the story buttons, the menu path to both settings
 * screens, the theme applied when the list resumes, and tapping a story to open KahaniDetail at
 * the chosen size. follow starts whatever screen an intent names, and chooseAndSave sets a list
 * preference and then clicks the screen's last row.
 */
package com.nornedor.mullanasruddin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KahaniListTest {

    ActivityController<KahaniList> controller;
    KahaniList list;
    Resources res = RuntimeEnvironment.getApplication().getResources();
    /**
     * The paging checks assume category 0 has 21 titles: 20 on page one and one on page two.
     */
    String[] titles = res.getStringArray(R.array.titles0);

    @Before
    public void openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KahaniList.class);
        intent.putExtra("CategoryNumber", 0);
        controller = Robolectric.buildActivity(KahaniList.class, intent).setup();
        list = controller.get();
    }

    private String text(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    private LinearLayout rows() {
        return (LinearLayout) list.findViewById(R.id.name_layout);
    }

    private void assertPage(String label, int first, int count, int previous, int next) {
        assertEquals(label, text(R.id.page));
        assertEquals(count, rows().getChildCount());
        // Button labels number stories from 1: on page two, first is 20, so the label is "कहानी
        // 21:- " plus titles[20].
        assertEquals("कहानी " + (first + 1) + ":- " + titles[first], ((Button) rows().getChildAt(0)).getText().toString());
        assertEquals(previous, list.findViewById(R.id.previous).getVisibility());
        assertEquals(next, list.findViewById(R.id.next).getVisibility());
    }

    /** Starts the screen that the intent names, as the system would. */
    private static <T extends Activity> ActivityController<T> follow(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static void chooseAndSave(PreferenceActivity screen, String key, String value) {
        ((ListPreference) screen.findPreference(key)).setValue(value);
        ListAdapter adapter = screen.getListView().getAdapter();
        // The last row of the screen's list is clicked, and that click must finish the screen, as
        // the assertion below demands.
        adapter.getView(adapter.getCount() - 1, null, screen.getListView()).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listsTitlesAndPages() {
        assertEquals(res.getStringArray(R.array.catlist)[0], text(R.id.heading));
        assertTrue(((LinearLayout) list.findViewById(R.id.my_ad)).getChildAt(0) instanceof AdView);
        // On page one the previous button is hidden and next is shown.
        assertPage("पृष्ठ 1 / 2", 0, 20, View.INVISIBLE, View.VISIBLE);
        assertEquals("कहानी 20:- " + titles[19], ((Button) rows().getChildAt(19)).getText().toString());

        list.findViewById(R.id.next).performClick();
        assertPage("पृष्ठ 2 / 2", 20, 1, View.VISIBLE, View.INVISIBLE);

        list.findViewById(R.id.previous).performClick();
        assertPage("पृष्ठ 1 / 2", 0, 20, View.INVISIBLE, View.VISIBLE);
        // A second previous on the first page must change nothing.
        list.findViewById(R.id.previous).performClick();
        assertPage("पृष्ठ 1 / 2", 0, 20, View.INVISIBLE, View.VISIBLE);
        controller.pause().stop().destroy();
    }

    /** Opens the options menu with the list's menu button and chooses an item. */
    private Intent chooseFromMenu(int item, Class<?> expected) {
        list.findViewById(R.id.menu).performClick();
        Menu menu = shadowOf(list).getOptionsMenu();
        assertEquals(2, menu.size());
        // Index 0 must start Prefs and index 1 PrefsNightMode, matching the order MenuActivity
        // adds its items.
        menu.performIdentifierAction(menu.getItem(item).getItemId(), 0);
        // getNextStartedActivity removes the recorded intent, so each menu choice is checked on
        // its own.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void menuOpensSettingsAndNightModeFollowsOnReturn() throws Exception {
        chooseAndSave(KahaniListTest.<Prefs>follow(chooseFromMenu(0, Prefs.class)).get(), "textsizelist", "26");

        // Each mode is paired with the page text colour it should give: white for Night Mode,
        // black for No Background.
        String[][] modes = {{"Night Mode", "#ffffff"}, {"No Background", "#000000"}};
        int[] backgrounds = {R.drawable.blackcolor, R.drawable.back};
        for (int i = 0; i < modes.length; i++) {
            Intent night = chooseFromMenu(1, PrefsNightMode.class);
            // Pausing before the settings screen and resuming after it mimics a return, so the
            // list reapplies its theme in onResume.
            controller.pause();
            chooseAndSave(KahaniListTest.<PrefsNightMode>follow(night).get(), "nightmodetogglelist", modes[i][0]);
            controller.resume();
            // getCreatedFromResId shows which drawable resource the background came from.
            assertEquals(backgrounds[i], shadowOf(list.findViewById(R.id.root).getBackground()).getCreatedFromResId());
            assertEquals(Color.parseColor(modes[i][1]), ((TextView) list.findViewById(R.id.page)).getCurrentTextColor());
        }
    }

    @Test
    public void tapOpensThatStoryInTheChosenSize() throws Exception {
        String[] texts = res.getStringArray(R.array.texts0);
        ((ListPreference) KahaniListTest.<Prefs>follow(new Intent(list, Prefs.class)).get()
                .findPreference("textsizelist")).setValue("26");
        // Story 20 is the first on page two, so next is pressed and row 20 % 20 = 0 is tapped.
        for (int index : new int[] {3, 20}) {
            if (index >= 20)
                list.findViewById(R.id.next).performClick();
            rows().getChildAt(index % 20).performClick();
            Intent intent = shadowOf(list).getNextStartedActivity();
            // The extra holds the story's overall index, not its row on the page.
            assertEquals(index, intent.getIntExtra("KahaniNumber", -1));
            KahaniDetail detail = KahaniListTest.<KahaniDetail>follow(intent).get();
            assertEquals(titles[index], ((TextView) detail.findViewById(R.id.heading)).getText().toString());
            TextView story = (TextView) detail.findViewById(R.id.text);
            assertEquals(texts[index], story.getText().toString());
            // The 26 sp setting is turned into pixels with the test display's metrics, within
            // 0.01.
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, res.getDisplayMetrics()), story.getTextSize(), 0.01f);
        }
    }
}
