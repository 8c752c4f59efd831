/*
 * Lets the user pick a book and then a chapter through fragments swapped into one container, and
 * returns the choice with result code 101 and the extras bibleID, jangID and julID. lastFragment
 * records which step shows; it comes from the launching intent or from saved state, and
 * onPostCreate rebuilds that step. The book fragment reports through onResultBible, which swaps in
 * the chapter list, and a chapter or verse pick finishes the screen.
 */
package com.wellezo.hdproject1;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.wellezo.hdproject1.Common.ListDataSet;
import com.wellezo.hdproject1.Fragment.FindActivityFragment;
import com.wellezo.hdproject1.Fragment.FindJangFragment;
import com.wellezo.hdproject1.Fragment.OnResultListener;

public class FindActivity extends AppCompatActivity implements OnResultListener
{

	/**
	 * Only 0 (book list) and 1 (chapter list) are acted on by onPostCreate; any other value leaves
	 * the container empty.
	 */
	private int lastFragment = 0;    //0=편,1=장,2=절

	private Toolbar toolbar;

	private int bibleID;
	private int jangID;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_find);

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setTitle("Bible Index");
		this.setTitle("Bible Index");
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		// Without extras, lastFragment stays 0 and the book list opens; with extras, a missing key
		// reads as 0.
		if (getIntent().getExtras() != null)
		{
			lastFragment = getIntent().getExtras().getInt("lastFragment");
			bibleID = getIntent().getExtras().getInt("bibleID");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_find, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_close)
		{
			finish();
		}

		return false;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);

		// onRestoreInstanceState runs before onPostCreate, so after recreation a saved step of 1
		// reopens the chapter list for the saved book instead of the book list.
		switch (lastFragment)
		{
			case 0:
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.setCustomAnimations(R.anim.find_enter, R.anim.find_leave);
				transaction.replace(R.id.find_container, new FindActivityFragment());
				transaction.commit();
				break;
			case 1:
				onResultBible(bibleID);
				break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);

		lastFragment = savedInstanceState.getInt("lastFragment");
		bibleID = savedInstanceState.getInt("bibleID");
		jangID = savedInstanceState.getInt("jangID");
	}

	@Override
	public void onResultBible(int book)
	{
		bibleID = book;

		Bundle bundle = new Bundle();
		bundle.putInt("bibleID", bibleID);
		FindJangFragment fragment = new FindJangFragment();
		fragment.setArguments(bundle);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.find_enter, R.anim.find_leave);
		transaction.replace(R.id.find_container, fragment);
		transaction.commit();

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// From here the home button shows as up and the title names the chosen book; lastFragment
		// is set to 1 so a saved state reopens this list.
		toolbar.setTitle(ListDataSet.getBibleName(bibleID));

		lastFragment = 1;
	}

	@Override
	public void onResultJang(int jang)
	{
		jangID = jang;

		Intent intent = new Intent();
		intent.putExtra("bibleID", bibleID);
		intent.putExtra("jangID", jangID);
		// A chapter pick always carries verse 1.
		intent.putExtra("julID", 1);
		setResult(101, intent);
		finish();
	}

	@Override
	public void onResultJul(int jul)
	{
		Intent intent = new Intent();
		intent.putExtra("bibleID", bibleID);
		intent.putExtra("jangID", jangID);
		intent.putExtra("julID", jul);
		// Same 101 result as a chapter pick, with the chosen verse instead of 1, and jangID as
		// last stored by onResultJang or restored state.
		setResult(101, intent);
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// These three keys are the ones onRestoreInstanceState reads back.
		outState.putInt("lastFragment", lastFragment);
		outState.putInt("bibleID", bibleID);
		outState.putInt("jangID", jangID);
	}
}
