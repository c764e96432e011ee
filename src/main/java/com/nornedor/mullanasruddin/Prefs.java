/*
 * Shows the preference screen from R.xml.prefs with a "Save" button in the list footer that only
 * closes it, since the preferences are stored as each one changes. onPause also finishes it, so it
 * never stays on the back stack.
 */
package com.nornedor.mullanasruddin;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class Prefs extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
      
		ListView list = this.getListView();
		Button toolbar = new Button(this);
		toolbar.setText("Save");
		toolbar.setGravity(Gravity.CENTER_HORIZONTAL);
		toolbar.setTextAppearance(this, R.style.chapter_text);
      
		toolbar.setOnClickListener(new View.OnClickListener()
		{
		    @Override
            public void onClick(View v)
		    {
		    	Prefs.this.finish();
		    }
		});
		list.addFooterView(toolbar);
	}

	  @Override
	  protected void onPause()
	  {
		  super.onPause();
		  this.finish();
	  }
}
