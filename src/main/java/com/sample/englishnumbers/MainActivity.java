/*
 * Converts a string of up to nine decimal digits into English words, shows the words, and can copy
 * them or speak them aloud. Tapping the arrow strips leading zeros and splits the number into
 * single-digit strings in a shared array. The click handler then chooses a pattern by digit count,
 * joining "million", "thousand" and "and" around smaller pieces built by the two- and three-digit
 * helpers, which look words up in string-array resources. The same result TextView feeds the
 * clipboard and text-to-speech actions. A banner ad is shown only after it loads.
 */
package com.sample.englishnumbers;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Also serves as the text-to-speech init listener, so onInit runs once the engine created in
 * onCreate is ready.
 */
public class MainActivity extends ActionBarActivity implements TextToSpeech.OnInitListener {
	/**
	 * Digit count of the current input after leading zeros are removed; it picks the switch case
	 * in the click handler.
	 */
	int lenght_of_string;
	/**
	 * Trimmed input from the most recent click; it is written back into the edit field.
	 */
	String number;
	private EditText numberEditText;
	private TextView rezultTextView;
	private View button;
	/**
	 * One digit string per slot, filled left to right on each click; the switch reads at most the
	 * first nine slots.
	 */
	String[] input_data=new String[10];
	/**
	 * Created in onCreate with this activity as listener; it is not usable for speaking until
	 * onInit reports SUCCESS.
	 */
	public TextToSpeech tts;
	AdView mAdView;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowHomeEnabled(true);
		ab.setIcon(R.drawable.icon);
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#385AA9")));

		mAdView = (AdView) findViewById(R.id.adView);
		// The ad is requested before the listener is attached; onAdLoaded then makes the view
		// visible.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mAdView.setVisibility(View.VISIBLE);

			}
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				mAdView.setVisibility(View.GONE);
			}
		});
		rezultTextView = (TextView)findViewById(R.id.rezult);
		numberEditText = (EditText)findViewById(R.id.input_number);
		button=findViewById(R.id.arrow_down);
		// Engine start-up is asynchronous, and the result arrives later through onInit.
		tts = new TextToSpeech(this, this);

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stripping zeros first makes "007" count as one digit, and turns "000" or empty
				// input into "" so it reaches case 0.
				number=removeLeadingZeros(numberEditText.getText().toString());
				// setTextKeepState replaces the text but keeps the field's cursor and selection
				// state where possible.
				numberEditText.setTextKeepState(number);
				lenght_of_string=number.length();
				// input_data is reused between clicks, so only the first lenght_of_string slots (at
				// most ten) hold current digits. Each case below reads only indices under its own length.
				for(int i=0;i!=lenght_of_string && i!=input_data.length;i++){

					input_data[i]=number.substring(i,i+1);
				}
				// Lengths above nine match no case, so the result view keeps whatever text it had
				// before.
				switch (lenght_of_string) {
                    // Empty or all-zero input: the keyboard is hidden, the result is cleared and
                    // the field flashes red for 100 ms.
                    case 0:
                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(numberEditText.getWindowToken(), 0);
                        rezultTextView.setText("");
                        numberEditText.setBackgroundColor(Color.RED);
                        // The delayed runnable runs on the thread that made this Handler, here the
                        // UI thread, so it may change the view's colour.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {numberEditText.setBackgroundColor(Color.WHITE);}
                        }, 100);

                        break;
                    case 1:
                        rezultTextView.setText(proc_0_9(input_data[0]));
                        break;
                    case 2:
                        rezultTextView.setText(rezult_for_two_numbers(input_data[0], input_data[1]));
                        break;
                    case 3:
                        rezultTextView.setText(rezult_for_three_numbers(input_data[0], input_data[1], input_data[2]));
                        break;
                    // Four digits split as one thousands digit plus a three-digit remainder; for
                    // 4,005 the branches give word(4) + " thousand and " + word(5).
                    case 4:
                        if (TextUtils.equals(input_data[1], "0") && TextUtils.equals(input_data[2], "0") && TextUtils.equals(input_data[3], "0")) {
                            rezultTextView.setText(proc_0_9(input_data[0]) + " thousand");
                        } else if (TextUtils.equals(input_data[1], "0") && TextUtils.equals(input_data[2], "0")) {
                            rezultTextView.setText(proc_0_9(input_data[0]) + " thousand and " + proc_0_9(input_data[3]));
                        } else if (TextUtils.equals(input_data[1], "0")) {
                            rezultTextView.setText(proc_0_9(input_data[0]) + " thousand and " + rezult_for_two_numbers(input_data[2], input_data[3]));
                        } else {
                            rezultTextView.setText(proc_0_9(input_data[0]) + " thousand " + rezult_for_three_numbers(input_data[1], input_data[2], input_data[3]));
                        }
                        break;
                    // Same four branches as case 4, but the thousands part is two digits, read
                    // through the two-digit helper.
                    case 5:
                        if (TextUtils.equals(input_data[2], "0") && TextUtils.equals(input_data[3], "0") && TextUtils.equals(input_data[4], "0")) {
                            rezultTextView.setText(rezult_for_two_numbers(input_data[0], input_data[1]) + " thousand");
                        } else if (TextUtils.equals(input_data[2], "0") && TextUtils.equals(input_data[3], "0")) {
                            rezultTextView.setText(rezult_for_two_numbers(input_data[0], input_data[1]) + " thousand and " + proc_0_9(input_data[4]));
                        } else if (TextUtils.equals(input_data[2], "0")) {
                            rezultTextView.setText(rezult_for_two_numbers(input_data[0], input_data[1]) + " thousand and " + rezult_for_two_numbers(input_data[3], input_data[4]));
                        } else {
                            rezultTextView.setText(rezult_for_two_numbers(input_data[0], input_data[1]) + " thousand " + rezult_for_three_numbers(input_data[2], input_data[3], input_data[4]));
                        }
                        break;
                    // Same branches again, with a three-digit thousands part, so 123,456 gives
                    // three(1,2,3) + " thousand " + three(4,5,6).
                    case 6:
                        if (TextUtils.equals(input_data[3], "0") && TextUtils.equals(input_data[4], "0") && TextUtils.equals(input_data[5], "0")) {
                            rezultTextView.setText(rezult_for_three_numbers(input_data[0], input_data[1], input_data[2]) + " thousand");
                        } else if (TextUtils.equals(input_data[3], "0") && TextUtils.equals(input_data[4], "0")) {
                            rezultTextView.setText(rezult_for_three_numbers(input_data[0], input_data[1], input_data[2]) + " thousand and " + proc_0_9(input_data[5]));
                        } else if (TextUtils.equals(input_data[3], "0")) {
                            rezultTextView.setText(rezult_for_three_numbers(input_data[0], input_data[1], input_data[2]) + " thousand and " + rezult_for_two_numbers(input_data[4], input_data[5]));
                        } else {
                            rezultTextView.setText(rezult_for_three_numbers(input_data[0], input_data[1], input_data[2]) + " thousand " + rezult_for_three_numbers(input_data[3], input_data[4], input_data[5]));
                        }
                        break;
                    // Seven digits split as millions digit, three thousands digits and three final
                    // digits, e.g. 2,345,678 gives word(2) + " million " + three(3,4,5) + "
                    // thousand " + three(6,7,8).
                    case 7:
                        // temp holds the " thousand" suffix and is left empty when the thousands
                        // group is all zeros, so no empty "thousand" is spoken.
                        String temp = "";
                        if (TextUtils.equals(input_data[1], "0") && TextUtils.equals(input_data[2], "0") && TextUtils.equals(input_data[3], "0")) {
                            temp = "";
                        } else {
                            temp = " thousand";
                        }
                        // All six digits after the millions part are zero, so only "million"
                        // follows, e.g. 5,000,000.
                        if (TextUtils.equals(input_data[1], "0") && TextUtils.equals(input_data[2], "0") && TextUtils.equals(input_data[3], "0") && TextUtils.equals(input_data[4], "0") && TextUtils.equals(input_data[5], "0") && TextUtils.equals(input_data[6], "0")) {
                            rezultTextView.setText(proc_0_9(input_data[0]) + " million");
                        } else if (TextUtils.equals(input_data[4], "0") && TextUtils.equals(input_data[5], "0") && TextUtils.equals(input_data[6], "0")) {
                            rezultTextView.setText(proc_0_9(input_data[0]) + " million " + rezult_for_three_numbers(input_data[1], input_data[2], input_data[3]) + temp);
                        } else if (TextUtils.equals(input_data[4], "0") && TextUtils.equals(input_data[5], "0")) {
                            rezultTextView.setText(proc_0_9(input_data[0]) + " million " + rezult_for_three_numbers(input_data[1], input_data[2], input_data[3]) + temp + " and " + proc_0_9(input_data[6]));
                        } else if (TextUtils.equals(input_data[4], "0")) {
                            rezultTextView.setText(proc_0_9(input_data[0]) + " million " + rezult_for_three_numbers(input_data[1], input_data[2], input_data[3]) + temp + " and " + rezult_for_two_numbers(input_data[5], input_data[6]));
                        } else {
                            rezultTextView.setText(proc_0_9(input_data[0]) + " million " + rezult_for_three_numbers(input_data[1], input_data[2], input_data[3]) + temp + " " + rezult_for_three_numbers(input_data[4], input_data[5], input_data[6]));
                        }
                        break;
                    // Same layout as case 7 with a two-digit millions part; temp is declared in
                    // case 7 and reassigned here because all cases share one switch scope.
                    case 8:
                        temp = "";
                        if (TextUtils.equals(input_data[2], "0") && TextUtils.equals(input_data[3], "0") && TextUtils.equals(input_data[4], "0")) {
                            temp = "";
                        } else {
                            temp = " thousand";
                        }
                        if (TextUtils.equals(input_data[2], "0") && TextUtils.equals(input_data[3], "0") && TextUtils.equals(input_data[4], "0") && TextUtils.equals(input_data[5], "0") && TextUtils.equals(input_data[6], "0") && TextUtils.equals(input_data[7], "0")) {
                            rezultTextView.setText(rezult_for_two_numbers(input_data[0], input_data[1]) + " million");
                        } else if (TextUtils.equals(input_data[5], "0") && TextUtils.equals(input_data[6], "0") && TextUtils.equals(input_data[7], "0")) {
                            rezultTextView.setText(rezult_for_two_numbers(input_data[0], input_data[1]) + " million " + rezult_for_three_numbers(input_data[2], input_data[3], input_data[4]) + temp);
                        } else if (TextUtils.equals(input_data[5], "0") && TextUtils.equals(input_data[6], "0")) {
                            rezultTextView.setText(rezult_for_two_numbers(input_data[0], input_data[1]) + " million " + rezult_for_three_numbers(input_data[2], input_data[3], input_data[4]) + temp + " and " + proc_0_9(input_data[7]));
                        } else if (TextUtils.equals(input_data[5], "0")) {
                            rezultTextView.setText(rezult_for_two_numbers(input_data[0], input_data[1]) + " million " + rezult_for_three_numbers(input_data[2], input_data[3], input_data[4]) + temp + " and " + rezult_for_two_numbers(input_data[6], input_data[7]));
                        } else {
                            rezultTextView.setText(rezult_for_two_numbers(input_data[0], input_data[1]) + " million " + rezult_for_three_numbers(input_data[2], input_data[3], input_data[4]) + temp + " " + rezult_for_three_numbers(input_data[5], input_data[6], input_data[7]));
                        }
                        break;
                    // Nine digits give three full groups, each read by the three-digit helper.
                    case 9:
                        temp = "";
                        if (TextUtils.equals(input_data[3], "0") && TextUtils.equals(input_data[4], "0") && TextUtils.equals(input_data[5], "0")) {
                            temp = "";
                        } else {
                            temp = " thousand";
                        }
                        if (TextUtils.equals(input_data[3], "0") && TextUtils.equals(input_data[4], "0") && TextUtils.equals(input_data[5], "0") && TextUtils.equals(input_data[6], "0") && TextUtils.equals(input_data[7], "0") && TextUtils.equals(input_data[8], "0")) {
                            rezultTextView.setText(rezult_for_three_numbers(input_data[0], input_data[1], input_data[2]) + " million");
                        } else if (TextUtils.equals(input_data[6], "0") && TextUtils.equals(input_data[7], "0") && TextUtils.equals(input_data[8], "0")) {
                            rezultTextView.setText(rezult_for_three_numbers(input_data[0], input_data[1], input_data[2]) + " million " + rezult_for_three_numbers(input_data[3], input_data[4], input_data[5]) + temp);
                        } else if (TextUtils.equals(input_data[6], "0") && TextUtils.equals(input_data[7], "0")) {
                            rezultTextView.setText(rezult_for_three_numbers(input_data[0], input_data[1], input_data[2]) + " million " + rezult_for_three_numbers(input_data[3], input_data[4], input_data[5]) + temp + " and " + proc_0_9(input_data[8]));
                        } else if (TextUtils.equals(input_data[6], "0")) {
                            rezultTextView.setText(rezult_for_three_numbers(input_data[0], input_data[1], input_data[2]) + " million " + rezult_for_three_numbers(input_data[3], input_data[4], input_data[5]) + temp + " and " + rezult_for_two_numbers(input_data[7], input_data[8]));
                        } else {
                            rezultTextView.setText(rezult_for_three_numbers(input_data[0], input_data[1], input_data[2]) + " million " + rezult_for_three_numbers(input_data[3], input_data[4], input_data[5]) + temp + " " + rezult_for_three_numbers(input_data[6], input_data[7], input_data[8]));
                        }
                        break;

                }//end of switch
			}//end on click

			// Returns the suffix that starts at the first non-zero character, or "" when every
			// character is '0' or s is empty; "0450" gives "450".
			private String removeLeadingZeros(String s) {
				String rezult="";
				for(int i=0;i!=s.length();i++){
					if (!TextUtils.equals(s.substring(i,i+1), "0")){
						rezult=s.substring(i,s.length());
						break;
					}

				}

				return rezult;

			}


			// Uses the digit's value as an index into the resource array, so "0" reads element 0
			// and "9" reads element 9.
			private String proc_0_9(String number){
				String[] massive=getResources().getStringArray(R.array.massive_0_9);
				return massive[Integer.parseInt(number)];
			}
			// Indexed by the units digit alone: for 15 the caller passes "5", which reads element
			// 5 of the teens array.
			private String proc_10_19(String number){
				String[] massive=getResources().getStringArray(R.array.massive_10_19);
				return massive[Integer.parseInt(number)];
			}
			// Indexed by the tens digit minus two, so "2" reads element 0 and "9" reads element 7;
			// it is only called with tens digits from 2 to 9.
			private String proc_20_90(String number){
				String[] massive=getResources().getStringArray(R.array.massive_20_90);
				return massive[Integer.parseInt(number)-2];
			}
			//Функция обработки двузначного числа
			private String rezult_for_two_numbers(String s1, String s2){
				String rezult="";
				// The order matters: a tens digit of 0 or 1 is handled before the units check, so
				// "1","0" reads the teens array and not the tens array.
				if (TextUtils.equals(s1,"0")){
					rezult=proc_0_9(s2);
				}else if (TextUtils.equals(s1,"1")){
					rezult=proc_10_19(s2);
				}else if (TextUtils.equals(s2,"0")){
					rezult=proc_20_90(s1);
				} else {
					// Example "4","7" gives tens element 2, a hyphen, then units element 7.
					rezult=proc_20_90(s1)+"-"+proc_0_9(s2);
				}
				return rezult;
			}
			// Reads a three-digit group where s1 is hundreds, s2 tens and s3 units; groups with a
			// leading zero fall back to the shorter helpers.
			private String rezult_for_three_numbers(String s1, String s2, String s3){
				String rezult="";
				String temp="";
				// An all-zero group returns "", so callers can join it after "million" without
				// adding a number word.
				if (TextUtils.equals(s1,"0")&&TextUtils.equals(s2,"0")&&TextUtils.equals(s3,"0")){
					rezult="";
				} else if (TextUtils.equals(s1,"0")&&TextUtils.equals(s2,"0")){
					rezult=proc_0_9(s3);
				}else if (TextUtils.equals(s1,"0")){
					rezult=rezult_for_two_numbers(s2, s3);
				}else if (TextUtils.equals(s2,"0")&&TextUtils.equals(s3,"0")){
					temp="";
					rezult=proc_0_9(s1)+" hundred "+temp;
				}else if(TextUtils.equals(s2,"0")){
					temp="and "+proc_0_9(s3);
					rezult=proc_0_9(s1)+" hundred "+temp;
				}else if(TextUtils.equals(s2,"1")){
					temp="and "+proc_10_19(s3);
					rezult=proc_0_9(s1)+" hundred "+temp;
				}else if(TextUtils.equals(s3,"0")){
					temp="and "+proc_20_90(s2);
					rezult=proc_0_9(s1)+" hundred "+temp;
				}else{
					temp="and "+proc_20_90(s2)+"-"+proc_0_9(s3);
					rezult=proc_0_9(s1)+" hundred "+temp;
				}

				return rezult;
			}
		});
	}

	/**
	 * Copies only when a result is shown, then shows a short toast; the single View parameter is
	 * the form used for click handlers named in a layout.
	 */
	public void copyToClipBoard(View v){
		if (!TextUtils.equals(rezultTextView.getText().toString(), "")) {
			ClipboardManager clipBoard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
			clipBoard.setText(rezultTextView.getText().toString());
			Toast.makeText(getApplicationContext(), "Текст скопирован в буфер обмена", Toast.LENGTH_SHORT).show();
		}
	}
	public void clearNumberEditText(View v){
		// Only the input is cleared; the result view keeps its last text until the next arrow tap.
		numberEditText.setText("");
	}
	/**
	 * Shows any exception from speaking as a toast, so an error does not reach the activity's
	 * thread.
	 */
	public void speech(View v) {
		try {
			speakOut();
		}catch (Exception e){
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * QUEUE_FLUSH drops any speech still queued, so repeated taps restart playback and do not
	 * queue it.
	 */
	public void speakOut() {
		if(!TextUtils.equals(rezultTextView.getText().toString(),"")) {
			tts.speak(rezultTextView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
		}
	}
	@Override
	public void onInit(int status) {
		// A successful init still needs a language the engine has data for before speaking is
		// attempted.
		if (status == TextToSpeech.SUCCESS) {

			// US English is used because the words come from English number arrays.
			int result = tts.setLanguage(Locale.US);

			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			} else {

				// Speaks the current result once the engine is ready; right after start-up the
				// result is usually empty, so nothing is said.
				speakOut();
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}
	}
	@Override
	public void onDestroy() {
		// Don't forget to shutdown tts!
		if (tts != null) {
			// stop ends any speech in progress, and shutdown then releases the engine, which
			// cannot be used again after that.
			tts.stop();
			tts.shutdown();
		}
		// The ad view is released before the superclass call finishes tearing down the activity.
		mAdView.destroy();
		super.onDestroy();
	}



}
