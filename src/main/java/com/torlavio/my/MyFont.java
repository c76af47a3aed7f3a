/*
 * Loads three typefaces from font files in the app's assets into shared static fields and applies
 * them to text views, either to one view by a numeric style or to a whole view tree in the regular
 * face. init must run first, because until then every typeface field is null and the apply methods
 * pass that null to setTypeface.
 */
package com.torlavio.my;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyFont {

	private static AssetManager assets;
	private static Typeface regularTypeface;
	private static Typeface semiboldTypeface;
	private static Typeface boldTypeface;

	/**
	 * Works with any Context that has the app's assets. Each call reads the three files again and
	 * replaces the shared typefaces.
	 */
	public static void init(Context context) {
		// load the Myriad Pro fonts
		assets = context.getAssets(); 
		regularTypeface = Typeface.createFromAsset(assets, "MyriadPro-Regular.otf"); 
		semiboldTypeface = Typeface.createFromAsset(assets, "MyriadPro-Semibold.otf");
		boldTypeface = Typeface.createFromAsset(assets, "MyriadPro-Bold.otf"); 
	}
	
	public static void setViewFont(View root, int style) { 
		// The cast throws ClassCastException when root is not a TextView.
		applyStyleFont((TextView)root, style); 
	}
	
	 // style: 3 = bold, 2 = semibold, anything else = regular
	 private static void applyStyleFont(TextView tv, int style) 
	 { 
		Typeface finalTypeface;
		 
		if (style == 3) {
			finalTypeface = boldTypeface;
		} else if (style == 2){
			finalTypeface = semiboldTypeface;
		} else {
			finalTypeface = regularTypeface;
		}
		
		tv.setTypeface(finalTypeface);  
	 } 

	public static void applyRegularFontToAll(ViewGroup root){ 
    // Only the descendants are styled, not root itself. Nested groups are walked recursively, and
    // Button or EditText children get the face too because they extend TextView.
    for (int i = 0; i < root.getChildCount(); i++) { 
        View child = root.getChildAt(i); 
        if (child instanceof TextView) { 
            ((TextView)child).setTypeface(regularTypeface); 
        } else if (child instanceof ViewGroup) { 
            applyRegularFontToAll((ViewGroup)child); 
        } 
    } 
	}
	
}
