/*
 * Shows a static plan update screen whose only handled control is button3, which calls
 * onBackPressed.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torlavio.my.MyFont;

public class CloudUpdatePlanActivity extends Activity implements View.OnClickListener
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_cloud_update_plan);   	
		MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
		
		findViewById(R.id.button3).setOnClickListener(this);			
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.button3:
			onBackPressed();
			break;
		}		
	}	
}
