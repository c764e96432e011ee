package com.nornedor.mullanasruddin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Splash extends Activity
{
	Thread splashThread;
	String chapterNumberFile = "chapternumber",
			chapterTitleFile = "chaptertitle",
			shlokaNumberFile = "shlokanum",
			shlokaNameFile = "shlokaname",
			positionFile = "currentPosition",
			defaultContent = "0";
	FileInputStream inputStream = null; 	// File Input Stream
	FileOutputStream outputStream;			// Output Stream for writing data
	Boolean isFirstRun = false;

	//Create initial files
	private void createDefaultFiles()
	{
		Toast.makeText(this, "Preparing First Run", Toast.LENGTH_SHORT).show();	//Make a toast to prompt to user of first run

		try
		{
			// Default chapter number
			outputStream =  openFileOutput(chapterNumberFile, Context.MODE_PRIVATE);
			outputStream.write(defaultContent.getBytes());
			outputStream.close();

			// Default chapter title
			outputStream =  openFileOutput(chapterTitleFile, Context.MODE_PRIVATE);
			outputStream.write(defaultContent.getBytes());
			outputStream.close();

			// Default shloka number
			outputStream =  openFileOutput(shlokaNumberFile, Context.MODE_PRIVATE);
			outputStream.write(defaultContent.getBytes());
			outputStream.close();

			// Default shloka name
			outputStream =  openFileOutput(shlokaNameFile, Context.MODE_PRIVATE);
			outputStream.write(defaultContent.getBytes());
			outputStream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//Initialize first position to zero
	private void resetPosition()
	{
		try
		{
			outputStream =  openFileOutput(positionFile, Context.MODE_PRIVATE);
			outputStream.write(defaultContent.getBytes());
			outputStream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_splash);
		
		// Check if it is first run
		if(!( getBaseContext().getFileStreamPath(chapterNumberFile).exists())) //CHECK FOR ONE FILE ONLY
			createDefaultFiles();
		
		// Create position file if not exists
		if (!(getBaseContext().getFileStreamPath(positionFile).exists()))
			resetPosition();

		splashThread = new Thread()	{
			@Override
			public void run(){
				try {
					// On interrupt the wait ends early; the finally block then starts KahaniList
					// only if the splash was not left.
					Thread.sleep(3000);	//show splash screen for 3seconds
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				finally{
					Intent main = new Intent(Splash.this, KahaniList.class);
					Bundle bundle = new Bundle();
					// Category 0 is the first entry of catlist and catListId in KahaniList.
					bundle.putInt("CategoryNumber", 0);
					main.putExtras(bundle);
					// Home or back finishes the splash in onPause: then the list is not brought to the
					// front. A rotation still opens it at once.
					if (!isFinishing() || isChangingConfigurations())
						startActivity(main);
				}
			}
		};
		splashThread.start();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Finishing here keeps the splash off the back stack; the interrupt cuts the wait short,
		// and unless a rotation caused the pause, the finally block leaves KahaniList unstarted.
		this.finish();
		splashThread.interrupt();
	}
}
