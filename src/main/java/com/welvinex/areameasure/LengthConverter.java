/*
 * Converts a typed length between two units picked from radio groups and shows the answer, inside
 * an activity that also sets up a banner ad. onCreate inflates the layout, calls
 * User_front_activity.showInterstitialAd, starts the Mobile Ads SDK, loads the banner and makes
 * taps on the parent view hide the keyboard. convert reads the field, parses it, reads the checked
 * label in each group, and passes the number to the UnitConverter method chosen for that pair of
 * labels. The fields inputField, resultView and result are set again on every successful convert
 * call.
 */
package com.welvinex.areameasure;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.falcon.gpslandareacalculator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class LengthConverter extends Activity {
	
	/**
	 * Banner view from the layout, assigned in onCreate and null before it runs.
	 */
	private AdView adView;
	
	/**
	 * One UnitConverter serves every branch in convert, and each call hands it only the parsed
	 * number.
	 */
	UnitConverter unitConverter = new UnitConverter();
	EditText inputField;
	/**
	 * Kept as a field, but convert reassigns it from the parsed length before any branch runs, so
	 * an answer from an earlier conversion is never reused as input.
	 */
	double result;
	TextView resultView;
	
	/**
	 * Runs the whole conversion on the UI thread: check the text, parse it, read both checked
	 * labels, pick the converter method and write the answer. Its single View parameter has the
	 * shape Android expects of a click handler named in a layout.
	 */
	public void convert(View view){
		
		// Looked up again on each call, so convert does not depend on any view cached by onCreate.
		inputField = findViewById(R.id.inputLength);
		
		// toString takes a String copy of the field's current text, so the value being checked and
		// parsed cannot change underneath it.
		String strLen = inputField.getText().toString();
		
		// An empty field, and any other text Double.parseDouble cannot read, such as "-", "." or
		// only spaces, shows the invalid-length message.
		if(strLen.length() == 0){
			Toast.makeText(this, "Enter a valid Length",Toast.LENGTH_LONG).show();
		}else{
			
			double length;
			try {
				// parseDouble trims leading and trailing whitespace and accepts forms such as
				// "1e3" (1000.0), "-2.5", "NaN" and "Infinity", so those reach the conversion
				// instead of the toast.
				length = Double.parseDouble(strLen);
			} catch (NumberFormatException e) {
				Toast.makeText(this, "Enter a valid Length",Toast.LENGTH_LONG).show();
				// Returning here leaves result and the answer view as they were after the previous
				// conversion.
				return;
			}
			
			// The label checked in toGroup is the first text every branch tests; the one checked
			// in fromGroup, read next, is the second.
			RadioGroup rGroup1 = findViewById(R.id.toGroup);
			// Both groups need a checked button: getCheckedRadioButtonId gives -1 when none is
			// checked, and the button looked up from that id is read in the first branch test.
			int rId1 = rGroup1.getCheckedRadioButtonId();
			
			RadioButton input1 = findViewById(rId1);
			
			RadioGroup rGroup = findViewById(R.id.fromGroup);
			int rId = rGroup.getCheckedRadioButtonId();
			
			RadioButton input = findViewById(rId);
			
			// Unmatched unit pairs show the input value unchanged
			result = length;
			
			// Each branch compares the two labels with case-sensitive equals, so a button's text
			// must match these strings exactly, spelling included. Branches are grouped by the
			// toGroup label: ten labels, nine branches each, one per other label, 90 in all. A
			// label paired with itself matches none of them and falls through. Since every pair
			// appears once, the order of branches does not change which one runs. Example: Feet in
			// both groups leaves result equal to the parsed length.
			if(input1.getText().toString().equals("Killometer") && input.getText().toString().equals("Centimeter")){
				result = unitConverter.convertKilometersToCentimeters(length);
			}else if(input1.getText().toString().equals("Killometer") && input.getText().toString().equals("Inches")){
				result = unitConverter.convertKilometersToInches(length);
			}else if(input1.getText().toString().equals("Killometer") && input.getText().toString().equals("Feet")){
				result = unitConverter.convertKilometersToFeet(length);
			}else if(input1.getText().toString().equals("Killometer") && input.getText().toString().equals("Miles")){
				result = unitConverter.convertKilometersToMiles(length);
			}else if(input1.getText().toString().equals("Killometer") && input.getText().toString().equals("Maters")){
				result = unitConverter.convertKilometersToMeters(length);
			}else if(input1.getText().toString().equals("Killometer") && input.getText().toString().equals("Milimeter")){
				result = unitConverter.convertMetersToMicrometers(length);
			}else if(input1.getText().toString().equals("Killometer") && input.getText().toString().equals("Micromaters")){
				result = unitConverter.convertMetersToNanometers(length);
			}else if(input1.getText().toString().equals("Killometer") && input.getText().toString().equals("Nanomaters")){
				result = unitConverter.convertMetersToPicometers(length);
			}else if(input1.getText().toString().equals("Killometer") && input.getText().toString().equals("Yards")){
				result = unitConverter.convertKilometersToYards(length);
			}
			else if(input1.getText().toString().equals("Centimeter") && input.getText().toString().equals("Killometer")){
				// Adding a unit label means a new group like this one plus one branch for it in
				// each existing group; any pair left out shows the typed value unchanged.
				result = unitConverter.convertCentimetersToKilometers(length);
			}else if(input1.getText().toString().equals("Centimeter") && input.getText().toString().equals("Inches")){
				result = unitConverter.convertCentimetersToInches(length);
			}else if(input1.getText().toString().equals("Centimeter") && input.getText().toString().equals("Miles")){
				result = unitConverter.convertCentimetersToMiles(length);
			}else if(input1.getText().toString().equals("Centimeter") && input.getText().toString().equals("Maters")){
				result = unitConverter.convertCentimetersToMeters(length);
			}else if(input1.getText().toString().equals("Centimeter") && input.getText().toString().equals("Milimeter")){
				result = unitConverter.convertCentimetersToMillimeters(length);
			}else if(input1.getText().toString().equals("Centimeter") && input.getText().toString().equals("Micromaters")){
				result = unitConverter.convertHectaresToSquareMeters(length);
			}else if(input1.getText().toString().equals("Centimeter") && input.getText().toString().equals("Nanomaters")){
				result = unitConverter.convertMetersToTenthMicrometers(length);
			}else if(input1.getText().toString().equals("Centimeter") && input.getText().toString().equals("Yards")){
				result = unitConverter.convertCentimetersToYards(length);
			}else if(input1.getText().toString().equals("Centimeter") && input.getText().toString().equals("Feet")){
				result = unitConverter.convertCentimetersToFeet(length);
			}
			else if(input1.getText().toString().equals("Inches") && input.getText().toString().equals("Killometer")){
				// Because && short-circuits, a branch whose toGroup label differs costs one
				// comparison, so reaching the last branch, Feet with Yards, takes 81 failed first
				// tests plus the Feet group's own eight.
				result = unitConverter.convertInchesToKilometers(length);
			}else if(input1.getText().toString().equals("Inches") && input.getText().toString().equals("Miles")){
				result = unitConverter.convertInchesToMiles(length);
			}else if(input1.getText().toString().equals("Inches") && input.getText().toString().equals("Maters")){
				result = unitConverter.convertInchesToMeters(length);
			}else if(input1.getText().toString().equals("Inches") && input.getText().toString().equals("Milimeter")){
				result = unitConverter.convertInchesToMillimeters(length);
			}else if(input1.getText().toString().equals("Inches") && input.getText().toString().equals("Micromaters")){
				result = unitConverter.convertInchesToMicrometers(length);
			}else if(input1.getText().toString().equals("Inches") && input.getText().toString().equals("Nanomaters")){
				result = unitConverter.convertInchesToNanometers(length);
			}else if(input1.getText().toString().equals("Inches") && input.getText().toString().equals("Yards")){
				result = unitConverter.convertInchesToYards(length);
			}else if(input1.getText().toString().equals("Inches") && input.getText().toString().equals("Centimeter")){
				result = unitConverter.convertInchesToCentimeters(length);
			}else if(input1.getText().toString().equals("Inches") && input.getText().toString().equals("Feet")){
				result = unitConverter.convertInchesToFeet(length);
			}
			else if(input1.getText().toString().equals("Miles") && input.getText().toString().equals("Killometer")){
				// Each call's return value replaces result and no branch reads result, so a
				// conversion always starts from the parsed length rather than from an earlier
				// answer.
				result = unitConverter.convertMilesToKilometers(length);
			}else if(input1.getText().toString().equals("Miles") && input.getText().toString().equals("Inches")){
				result = unitConverter.convertMilesToInches(length);
			}else if(input1.getText().toString().equals("Miles") && input.getText().toString().equals("Maters")){
				result = unitConverter.convertMilesToMeters(length);
			}else if(input1.getText().toString().equals("Miles") && input.getText().toString().equals("Milimeter")){
				result = unitConverter.convertMilesToMillimeters(length);
			}else if(input1.getText().toString().equals("Miles") && input.getText().toString().equals("Micromaters")){
				result = unitConverter.convertMilesToMicrometers(length);
			}else if(input1.getText().toString().equals("Miles") && input.getText().toString().equals("Nanomaters")){
				result = unitConverter.convertMilesToNanometers(length);
			}else if(input1.getText().toString().equals("Miles") && input.getText().toString().equals("Yards")){
				result = unitConverter.convertMilesToYards(length);
			}else if(input1.getText().toString().equals("Miles") && input.getText().toString().equals("Centimeter")){
				result = unitConverter.convertMilesToCentimeters(length);
			}else if(input1.getText().toString().equals("Miles") && input.getText().toString().equals("Feet")){
				result = unitConverter.convertMilesToFeet(length);
			}
			else if(input1.getText().toString().equals("Maters") && input.getText().toString().equals("Killometer")){
				// The number passed is the raw parsed value; no rounding or range check happens
				// here, so a negative or very large input goes straight to the converter and its
				// answer is shown as returned.
				result = unitConverter.convertMetersToKilometers(length);
			}else if(input1.getText().toString().equals("Maters") && input.getText().toString().equals("Inches")){
				result = unitConverter.convertMetersToInches(length);
			}else if(input1.getText().toString().equals("Maters") && input.getText().toString().equals("Miles")){
				result = unitConverter.convertMetersToMiles(length);
			}else if(input1.getText().toString().equals("Maters") && input.getText().toString().equals("Milimeter")){
				result = unitConverter.convertMetersToMillimeters(length);
			}else if(input1.getText().toString().equals("Maters") && input.getText().toString().equals("Micromaters")){
				result = unitConverter.convertKilometersToMillimeters(length);
			}else if(input1.getText().toString().equals("Maters") && input.getText().toString().equals("Nanomaters")){
				result = unitConverter.convertMetersToNanometers(length);
			}else if(input1.getText().toString().equals("Maters") && input.getText().toString().equals("Yards")){
				result = unitConverter.convertMetersToYards(length);
			}else if(input1.getText().toString().equals("Maters") && input.getText().toString().equals("Centimeter")){
				result = unitConverter.convertMetersToCentimeters(length);
			}else if(input1.getText().toString().equals("Maters") && input.getText().toString().equals("Feet")){
				result = unitConverter.convertMetersToFeet(length);
			}
			else if(input1.getText().toString().equals("Milimeter") && input.getText().toString().equals("Killometer")){
				// The label strings only select a branch; the arithmetic lives wholly in the
				// UnitConverter method the branch calls, so the shown answer depends on that
				// method alone.
				result = unitConverter.convertMicronsToMeters(length);
			}else if(input1.getText().toString().equals("Milimeter") && input.getText().toString().equals("Inches")){
				result = unitConverter.convertMillimetersToInches(length);
			}else if(input1.getText().toString().equals("Milimeter") && input.getText().toString().equals("Miles")){
				result = unitConverter.convertMillimetersToMiles(length);
			}else if(input1.getText().toString().equals("Milimeter") && input.getText().toString().equals("Maters")){
				result = unitConverter.convertMicrometersToMillimeters(length);
			}else if(input1.getText().toString().equals("Milimeter") && input.getText().toString().equals("Micromaters")){
				result = unitConverter.convertLitresToMillilitres(length);
			}else if(input1.getText().toString().equals("Milimeter") && input.getText().toString().equals("Nanomaters")){
				result = unitConverter.convertMetresToMicrons(length);
			}else if(input1.getText().toString().equals("Milimeter") && input.getText().toString().equals("Yards")){
				result = unitConverter.convertMillimetersToYards(length);
			}else if(input1.getText().toString().equals("Milimeter") && input.getText().toString().equals("Centimeter")){
				result = unitConverter.convertMillimetersToCentimeters(length);
			}else if(input1.getText().toString().equals("Milimeter") && input.getText().toString().equals("Feet")){
				result = unitConverter.convertMillimetersToFeet(length);
			}
			
			else if(input1.getText().toString().equals("Micromaters") && input.getText().toString().equals("Killometer")){
				result = unitConverter.convertNanometersToMeters(length);
			}else if(input1.getText().toString().equals("Micromaters") && input.getText().toString().equals("Inches")){
				result = unitConverter.convertMicrometersToInches(length);
			}else if(input1.getText().toString().equals("Micromaters") && input.getText().toString().equals("Miles")){
				result = unitConverter.convertMicrometersToMiles(length);
			}else if(input1.getText().toString().equals("Micromaters") && input.getText().toString().equals("Maters")){
				result = unitConverter.convertMillimetersToKilometers(length);
			}else if(input1.getText().toString().equals("Micromaters") && input.getText().toString().equals("Milimeter")){
				result = unitConverter.convertMillimetersToMeters(length);
			}else if(input1.getText().toString().equals("Micromaters") && input.getText().toString().equals("Nanomaters")){
				result = unitConverter.convertCubicMetersToLitres(length);
			}else if(input1.getText().toString().equals("Micromaters") && input.getText().toString().equals("Yards")){
				result = unitConverter.convertMicrometersToYards(length);
			}else if(input1.getText().toString().equals("Micromaters") && input.getText().toString().equals("Centimeter")){
				result = unitConverter.convertSquareMetersToHectares(length);
			}else if(input1.getText().toString().equals("Micromaters") && input.getText().toString().equals("Feet")){
				result = unitConverter.convertMicrometersToFeet(length);
			}
			
			else if(input1.getText().toString().equals("Nanomaters") && input.getText().toString().equals("Killometer")){
				result = unitConverter.convertPicometersToMeters(length);
			}else if(input1.getText().toString().equals("Nanomaters") && input.getText().toString().equals("Inches")){
				result = unitConverter.convertNanometersToInches(length);
			}else if(input1.getText().toString().equals("Nanomaters") && input.getText().toString().equals("Miles")){
				result = unitConverter.convertNanometersToMiles(length);
			}else if(input1.getText().toString().equals("Nanomaters") && input.getText().toString().equals("Maters")){
				result = unitConverter.convertMicrometersToKilometers(length);
			}else if(input1.getText().toString().equals("Nanomaters") && input.getText().toString().equals("Milimeter")){
				result = unitConverter.convertMicrometersToMeters(length);
			}else if(input1.getText().toString().equals("Nanomaters") && input.getText().toString().equals("Micromaters")){
				result = unitConverter.convertMicronsToMillimeters(length);
			}else if(input1.getText().toString().equals("Nanomaters") && input.getText().toString().equals("Yards")){
				result = unitConverter.convertNanometersToYards(length);
			}else if(input1.getText().toString().equals("Nanomaters") && input.getText().toString().equals("Centimeter")){
				result = unitConverter.convertMicronsToDecameters(length);
			}else if(input1.getText().toString().equals("Nanomaters") && input.getText().toString().equals("Feet")){
				result = unitConverter.convertNanometersToFeet(length);
			}
			
			else if(input1.getText().toString().equals("Yards") && input.getText().toString().equals("Killometer")){
				result = unitConverter.convertYardsToKilometers(length);
			}else if(input1.getText().toString().equals("Yards") && input.getText().toString().equals("Inches")){
				result = unitConverter.convertYardsToInches(length);
			}else if(input1.getText().toString().equals("Yards") && input.getText().toString().equals("Miles")){
				result = unitConverter.convertYardsToMiles(length);
			}else if(input1.getText().toString().equals("Yards") && input.getText().toString().equals("Maters")){
				result = unitConverter.convertYardsToMeters(length);
			}else if(input1.getText().toString().equals("Yards") && input.getText().toString().equals("Milimeter")){
				result = unitConverter.convertYardsToMillimeters(length);
			}else if(input1.getText().toString().equals("Yards") && input.getText().toString().equals("Micromaters")){
				result = unitConverter.convertYardsToMicrometers(length);
			}else if(input1.getText().toString().equals("Yards") && input.getText().toString().equals("Nanomaters")){
				result = unitConverter.convertYardsToNanometers(length);
			}else if(input1.getText().toString().equals("Yards") && input.getText().toString().equals("Centimeter")){
				result = unitConverter.convertYardsToCentimeters(length);
			}else if(input1.getText().toString().equals("Yards") && input.getText().toString().equals("Feet")){
				result = unitConverter.convertYardsToFeet(length);
			}
			
			else if(input1.getText().toString().equals("Feet") && input.getText().toString().equals("Centimeter")){
				// This group ends the chain; whichever branch ran, or none, the value in result is
				// what gets written below.
				result = unitConverter.convertFeetToCentimeters(length);
			}else if(input1.getText().toString().equals("Feet") && input.getText().toString().equals("Inches")){
				result = unitConverter.convertFeetToInches(length);
			}else if(input1.getText().toString().equals("Feet") && input.getText().toString().equals("Killometer")){
				result = unitConverter.convertFeetToKilometers(length);
			}else if(input1.getText().toString().equals("Feet") && input.getText().toString().equals("Miles")){
				result = unitConverter.convertFeetToMiles(length);
			}else if(input1.getText().toString().equals("Feet") && input.getText().toString().equals("Maters")){
				result = unitConverter.convertFeetToMeters(length);
			}else if(input1.getText().toString().equals("Feet") && input.getText().toString().equals("Milimeter")){
				result = unitConverter.convertFeetToMillimeters(length);
			}else if(input1.getText().toString().equals("Feet") && input.getText().toString().equals("Micromaters")){
				result = unitConverter.convertFeetToMicrometers(length);
			}else if(input1.getText().toString().equals("Feet") && input.getText().toString().equals("Nanomaters")){
				result = unitConverter.convertFeetToNanometers(length);
			}else if(input1.getText().toString().equals("Feet") && input.getText().toString().equals("Yards")){
				result = unitConverter.convertFeetToYards(length);
			}
			
			// String.valueOf prints as many digits as needed to identify the double and switches
			// to scientific notation below 0.001 or from 10,000,000 up: 10000000.0 shows as
			// "1.0E7", 0.0005 as "5.0E-4", and 2.54 as "2.54".
			resultView = findViewById(R.id.answer);
			resultView.setText(String.valueOf(result));
			
		}
	}
	
	
        /**
         * Builds the screen once per creation; convert relies on the views inflated here.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                
            	// requestWindowFeature has to run before setContentView, because calling it after
            	// content is set throws an AndroidRuntimeException.
            	requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.activity_length);
                
                User_front_activity.showInterstitialAd(LengthConverter.this);
                
                
             // Initialize the Mobile Ads SDK.
        		MobileAds.initialize(LengthConverter.this, new OnInitializationCompleteListener() {
        		    // The callback is empty, so nothing waits for SDK initialization; the banner
        		    // request below is sent as soon as initialize returns.
        		    @Override
        		    public void onInitializationComplete(InitializationStatus status) {
        		        
        		    }
        		});

        		// Gets the ad view defined in the layout.
        		adView = findViewById(R.id.adView);

        		// Create an ad request.
        		AdRequest adRequest = new AdRequest.Builder().build();

        		// Start loading the ad in the background.
        		adView.loadAd(adRequest);
        		
        		// A tap that reaches the parent view's own click listener hides the soft keyboard;
        		// taps consumed by clickable children, such as the radio buttons, do not get here.
        		findViewById(R.id.parentView).setOnClickListener(new OnClickListener() {
   				 public void onClick(View v) {
   					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
  					// getCurrentFocus is null when no view in the window has focus, and its window
  					// token is needed to hide the keyboard, so the call is skipped then.
  					if (getCurrentFocus()!=null)
					    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
   				}});
                
        }

       

}
