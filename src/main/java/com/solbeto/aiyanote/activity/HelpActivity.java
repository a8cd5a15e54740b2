/*
 * Builds the help screen and, when its click handler receives the id of one of the help entries,
 * opens an in-app web page for that entry. There is one page per desktop or mobile platform, plus
 * a general help page for the first question.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbeto.aiyanote.R;

public class HelpActivity extends BaseActivity
{
	private ImageView ivBack;
	private TextView tvTitle;
	private ImageView ivWriteDynamic;
	private TextView WindowsHelp;
	private TextView MacHelp;
	private TextView AndroidHelp;
	private TextView IosHelp;
	private TextView problem1;
	private TextView problem2;
	private TextView problem3;
	private TextView problem4;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		assignViews();
	}

	public static void gotoActivity(Activity activity)
	{
		Intent intent = new Intent(activity, HelpActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Looks up each view in help_activity once. It must run after setContentView, because
	 * findViewById before the layout is set finds nothing, so onCreate keeps this order.
	 */
	private void assignViews()
	{
		ivBack = (ImageView)findViewById(R.id.ivBack);
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		ivWriteDynamic = (ImageView)findViewById(R.id.ivWriteDynamic);
		WindowsHelp = (TextView)findViewById(R.id.WindowsHelp);
		MacHelp = (TextView)findViewById(R.id.MacHelp);
		AndroidHelp = (TextView)findViewById(R.id.AndroidHelp);
		IosHelp = (TextView)findViewById(R.id.IosHelp);
		problem1 = (TextView)findViewById(R.id.problem1);
		problem2 = (TextView)findViewById(R.id.problem2);
		problem3 = (TextView)findViewById(R.id.problem3);
		problem4 = (TextView)findViewById(R.id.problem4);
	}

	public void onClick(View v)
	{
		// Each case passes the application context rather than this activity, and no title, to
		// WebActivity.gotoActivity. Ids with no case here, including problem2 to problem4, are
		// ignored.
		switch (v.getId()) {
			case R.id.WindowsHelp:
				WebActivity.gotoActivity(getApplication(), null, "https://www.help-site.example/userHelpWin/");
				break;
			case R.id.MacHelp:
				WebActivity.gotoActivity(getApplication(), null, "https://www.help-site.example/userHelpMac/");
				break;
			case R.id.AndroidHelp:
				WebActivity.gotoActivity(getApplication(), null, "https://www.help-site.example/userHelpAndroid/");
				break;
			case R.id.IosHelp:
				WebActivity.gotoActivity(getApplication(), null, "https://www.help-site.example/userHelpIos/");
				break;
			case R.id.problem1:
				WebActivity.gotoActivity(getApplication(), null, "https://www.help-site.example/userHelp/");
				break;

		}
	}
}
