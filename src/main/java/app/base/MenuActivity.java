/*
 * Adds Settings and Night Mode items to the options menu of every subclass and starts Prefs or
 * PrefsNightMode when one is chosen. Any other item goes to Activity's default handling. A
 * subclass that overrides either method must call super, or these items vanish.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.nornedor.mullanasruddin.Prefs;
import com.nornedor.mullanasruddin.PrefsNightMode;

/**
 * Base activity whose options menu opens the two settings screens.
 */
public class MenuActivity extends Activity {

    /**
     * onOptionsItemSelected matches on these item ids, so a subclass adding its own items must use
     * other ids.
     */
    static final int SETTINGS = 1, NIGHT_MODE = 2;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, SETTINGS, Menu.NONE, "Settings");
        menu.add(Menu.NONE, NIGHT_MODE, Menu.NONE, "Night Mode");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case SETTINGS:
                startActivity(new Intent(this, Prefs.class));
                return true;
            case NIGHT_MODE:
                startActivity(new Intent(this, PrefsNightMode.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
