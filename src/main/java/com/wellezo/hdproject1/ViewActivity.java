/*
 * Plays chapter audio through BackgroundSoundService and lets the user step through books and
 * chapters. The current position is stored as strings under maudio_bc (book, 1 to 66) and
 * maudio_bj (chapter) in the PrefName preferences. The next and previous buttons stop the service,
 * rewrite those values, then start it again. Widgets, the service intent and a focus flag live in
 * public static fields, so they outlive one instance and other classes can reach them. The seek
 * bar maps its progress to a position in the service's static player, and an ad view follows the
 * activity's pause, resume and destroy calls.
 */
package com.wellezo.hdproject1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.wellezo.hdproject1.a.BackgroundSoundService;

public class ViewActivity extends Activity {
	private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Rebuilt in every onCreate; all start and stop calls, including the one in onDestroy, use
     * whichever intent was built last.
     */
    public static Intent servintent;
	public static Button btnPlay,btnStop,btnBack,btnNnext,btnPprev;
	public static ProgressBar btn_loading;
	public static TextView tvPlayCurTime,tvPlayTotTime,tvTitle;
	public static SeekBar sbPlay;
	public  static String s_DL; 
	/**
	 * Set to 1 in onResume and 2 in onPause, so it records whether this screen is in the
	 * foreground.
	 */
	public static int screen_focus=1;
	/**
	 * A single shared Toast, reused by showToast so that repeated messages replace its text
	 * instead of queuing new toasts.
	 */
	private static Toast sToast;
    LinearLayout llContainer;
    SharedPreferences mPref;
    Context mContext;
    /**
     * Book names indexed by book number. Slot 0 stays empty so indexes 1 to 66 line up with the
     * stored book numbers and with lastj, whose slot 0 is also unused.
     */
    public static final String[] items = new String[67];
	private NativeExpressAdView adView;
	//last chapter of each book
	final  int[] lastj = {0,50,40,27,36,34,24,21,4,31,24,22,25,29,36,10,13,10,42,150,31,12,8,66,52,5,48,12,14,3,9,1,4,7,3,3,3,2,14,4,28,16,24,21,28,16,16,13,6,6,4,4,5,3,6,4,3,1,13,5,5,3,5,1,1,1,22 };
						
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
        servintent = new Intent(this,BackgroundSoundService.class);
        mContext=this;

		items[0]="";
		items[1]=""+getString(R.string.booknm_1);
		items[2]=""+getString(R.string.booknm_2);
		items[3]=""+getString(R.string.booknm_3);
		items[4]=""+getString(R.string.booknm_4);
		items[5]=""+getString(R.string.booknm_5);
		items[6]=""+getString(R.string.booknm_6);
		items[7]=""+getString(R.string.booknm_7);
		items[8]=""+getString(R.string.booknm_8);
		items[9]=""+getString(R.string.booknm_9);
		items[10]=""+getString(R.string.booknm_10);
		items[11]=""+getString(R.string.booknm_11);
		items[12]=""+getString(R.string.booknm_12);
		items[13]=""+getString(R.string.booknm_13);
		items[14]=""+getString(R.string.booknm_14);
		items[15]=""+getString(R.string.booknm_15);
		items[16]=""+getString(R.string.booknm_16);
		items[17]=""+getString(R.string.booknm_17);
		items[18]=""+getString(R.string.booknm_18);
		items[19]=""+getString(R.string.booknm_19);
		items[20]=""+getString(R.string.booknm_20);
		items[21]=""+getString(R.string.booknm_21);
		items[22]=""+getString(R.string.booknm_22);
		items[23]=""+getString(R.string.booknm_23);
		items[24]=""+getString(R.string.booknm_24);
		items[25]=""+getString(R.string.booknm_25);
		items[26]=""+getString(R.string.booknm_26);
		items[27]=""+getString(R.string.booknm_27);
		items[28]=""+getString(R.string.booknm_28);
		items[29]=""+getString(R.string.booknm_29);
		items[30]=""+getString(R.string.booknm_30);
		items[31]=""+getString(R.string.booknm_31);
		items[32]=""+getString(R.string.booknm_32);
		items[33]=""+getString(R.string.booknm_33);
		items[34]=""+getString(R.string.booknm_34);
		items[35]=""+getString(R.string.booknm_35);
		items[36]=""+getString(R.string.booknm_36);
		items[37]=""+getString(R.string.booknm_37);
		items[38]=""+getString(R.string.booknm_38);
		items[39]=""+getString(R.string.booknm_39);
		items[40]=""+getString(R.string.booknm_40);
		items[41]=""+getString(R.string.booknm_41);
		items[42]=""+getString(R.string.booknm_42);
		items[43]=""+getString(R.string.booknm_43);
		items[44]=""+getString(R.string.booknm_44);
		items[45]=""+getString(R.string.booknm_45);
		items[46]=""+getString(R.string.booknm_46);
		items[47]=""+getString(R.string.booknm_47);
		items[48]=""+getString(R.string.booknm_48);
		items[49]=""+getString(R.string.booknm_49);
		items[50]=""+getString(R.string.booknm_50);
		items[51]=""+getString(R.string.booknm_51);
		items[52]=""+getString(R.string.booknm_52);
		items[53]=""+getString(R.string.booknm_53);
		items[54]=""+getString(R.string.booknm_54);
		items[55]=""+getString(R.string.booknm_55);
		items[56]=""+getString(R.string.booknm_56);
		items[57]=""+getString(R.string.booknm_57);
		items[58]=""+getString(R.string.booknm_58);
		items[59]=""+getString(R.string.booknm_59);
		items[60]=""+getString(R.string.booknm_60);
		items[61]=""+getString(R.string.booknm_61);
		items[62]=""+getString(R.string.booknm_62);
		items[63]=""+getString(R.string.booknm_63);
		items[64]=""+getString(R.string.booknm_64);
		items[65]=""+getString(R.string.booknm_65);
		items[66]=""+getString(R.string.booknm_66);


		sbPlay = findViewById(R.id.sbPlay);	
		llContainer= findViewById(R.id.llContainer);
		btnBack = findViewById(R.id.btnBack);
		btnStop = findViewById(R.id.btnStop);
		btnPlay = findViewById(R.id.btnPlay);
		btn_loading = findViewById(R.id.btn_loading);
		tvTitle = findViewById(R.id.tvTitle);
		tvPlayCurTime = findViewById(R.id.tvPlayCurTime);
		tvPlayTotTime = findViewById(R.id.tvPlayTotTime);
		btnNnext = findViewById(R.id.btnNnext);
		btnPprev = findViewById(R.id.btnPprev);
	  // Book and chapter are stored as strings; a missing key gives the empty string, which
	  // parseWithDefault turns into 1.
	  mPref = getSharedPreferences("PrefName", MODE_PRIVATE);
		String audio_bc= mPref.getString("maudio_bc", "");
		String audio_bj= mPref.getString("maudio_bj", "");	

		int inbc = parseWithDefault(audio_bc, 1);	//book number
		int inbj = parseWithDefault(audio_bj, 1);	//chapter number	
		
		// Non-positive values are raised to 1 so that items[inbc] never reads the empty slot 0 or
		// a negative index.
		if (inbc <=0) inbc=1;
		if (inbj <=0) inbj=1;
		
		tvTitle.setText(items[inbc]+" Chapter "+inbj);

		sbPlay.setOnSeekBarChangeListener(seekMovep);	

        // Admob
		LinearLayout layout = findViewById(R.id.llContainer);
		AdRequest adRequest = new AdRequest.Builder().build();		
        adView = new NativeExpressAdView(this);
        adView.setAdSize(new AdSize(-1, 250));
        adView.setAdUnitId(MY_AD_UNIT_ID);     
        layout.addView(adView);
        // Load an ad into the NativeExpressAdView.
        adView.loadAd(adRequest);
        
	

	// Advances one chapter. For example, book 1 chapter 50 becomes 51, which exceeds lastj[1] =
	// 50, so the position moves to book 2 chapter 1. Past book 66 chapter 22 it wraps to book 1
	// chapter 1.
	btnNnext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
			// The service is stopped before the stored position changes, and the time labels show
			// Loading while it restarts.
			stopService(servintent);
			btn_loading.setVisibility(View.VISIBLE);
			tvPlayTotTime.setText("Loading") ;
			tvPlayCurTime.setText("Loading");
		        String audio_bc= mPref.getString("maudio_bc", "");
		        String audio_bj= mPref.getString("maudio_bj", "");	
			

				int inbc = parseWithDefault(audio_bc, 1);	//book number
				// With no stored chapter, the default 1 becomes chapter 2 after the increment.
				int inbj = parseWithDefault(audio_bj, 1);	//chapter number	
		
				if (inbc <=0) inbc=1;
				if (inbj <=0) inbj=1;	    	
		    	  inbj++;
		    	  if (inbj > lastj[inbc]) {
		    		  inbc++;
		    		  inbj=1;
		    	  }
		    	  // Reached only after stepping past the last chapter of book 66; the chapter has
		    	  // already been reset to 1, so the result is book 1 chapter 1.
		    	  if (inbc >  66) {
		    		  inbc=1;
		    		}  

		        SharedPreferences.Editor editor1 = mPref.edit();
		        editor1.putString("maudio_bc",""+ inbc); 
		        editor1.putString("maudio_bj",""+ inbj); 
		        // commit writes synchronously, so the new book and chapter are stored before
		        // startService runs.
		        editor1.commit();		   

			startService(servintent);	
			
			}
		});

	// Steps back one chapter. From book 1 chapter 1, the chapter drops to 0 and the book to 0,
	// which wraps to 66, and the chapter becomes lastj[66] = 22.
	btnPprev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
			stopService(servintent);
			btn_loading.setVisibility(View.VISIBLE);
			tvPlayTotTime.setText("Loading") ;
			tvPlayCurTime.setText("Loading");
		        String audio_bc= mPref.getString("maudio_bc", "");
		        String audio_bj= mPref.getString("maudio_bj", "");	

				// With nothing stored, the defaults are book 1 chapter 1, the chapter the title shows.
				int inbc = parseWithDefault(audio_bc, 1);	//book number
				int inbj = parseWithDefault(audio_bj, 1);	//chapter number	
		
				if (inbc <=0) inbc=1;
				if (inbj <=0) inbj=1;
				
		    	  inbj--;
		    	  if (inbj < 1) {
		    		  inbc--;	
		    		  if (inbc <= 0) inbc=66;
		    		  // Entering a book from its end starts at its last chapter; going back from
		    		  // book 2 chapter 1 gives book 1 chapter 50.
		    		  inbj=lastj[inbc];	    		  		    		  
		    	  }		    	 

		        SharedPreferences.Editor editor1 = mPref.edit();
		        editor1.putString("maudio_bc",""+ inbc); 
		        editor1.putString("maudio_bj",""+ inbj); 
		        editor1.commit();		    
		        
			startService(servintent);	
			
			}
		});	
	
		// Play starts the service without touching the stored position, swaps the Play button for
		// Stop and shows the loading spinner.
		btnPlay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			startService(servintent);
			btnPlay.setVisibility(View.GONE);
			btnStop.setVisibility(View.VISIBLE);
			btn_loading.setVisibility(View.VISIBLE);

			}
		});		

		btnStop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Stop reverses every visibility change Play made, including hiding the spinner.
			stopService(servintent);
			btnPlay.setVisibility(View.VISIBLE);
			btnStop.setVisibility(View.GONE);
			btn_loading.setVisibility(View.GONE);

			}
		});
		
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// finish leads to onDestroy, which stops the service, so leaving this screen also
			// stops it.
			finish();
			}
		});	
		
		btnPlay.setVisibility(View.VISIBLE);
		
		
		
	}

	/**
	 * Treats progress as a percentage of the player's duration. With a duration of 200000 and
	 * progress 25, seekTo receives 200000 * 0.25 = 50000.
	 */
	SeekBar.OnSeekBarChangeListener seekMovep = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) { 
				
				if (fromUser==true) {     
					// When no player exists, the user is asked to press Play and no seek happens.
					if (  BackgroundSoundService.player == null ) {						
						showToast(mContext, "Please click the play button.");
					} else {	
						try {					
							if (BackgroundSoundService.player != null) {
								int tot = BackgroundSoundService.player.getDuration();					
								int seeknum = (int) ((tot) * (progress * 0.01));		
								BackgroundSoundService.player.seekTo(seeknum); 			
							}	
						} catch (IllegalStateException e) {
							// An IllegalStateException from the player is printed and ignored; the
							// restart check below still runs.
							e.printStackTrace();
						}	
						// A user move to 100 or beyond restarts the service by stopping and then
						// starting it.
						if (progress >= 100) {
							stopService(servintent);
							startService(servintent);		
						}
					}	
				} else {
					
						// Progress set by code that reaches 100 causes the same restart, whether
						// or not a player exists.
						if (progress >= 100) {
							stopService(servintent);
							startService(servintent);		
						}					
				}	
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};
	

	/**
	 * Returns defaultVal for any text Integer.parseInt rejects, including null and the empty
	 * string that getString returns by default. Zero and negative numbers pass through, and the
	 * callers clamp them to 1.
	 */
	int parseWithDefault(String s, int defaultVal) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return defaultVal;
		}
	}	
	
	/**
	 * The Toast is built with the first context passed in and kept in a static field; later calls
	 * only change its text and show it again.
	 */
	public static void showToast(Context context, final String message) {
		if (sToast == null) {
			sToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		} else {
			sToast.setText(message);
		}
		sToast.show();
	}
    @Override
    protected void onDestroy() {
        // The ad view is destroyed before super.onDestroy, and the service is stopped after it, so
        // closing this activity also stops the service.
        adView.destroy();
        super.onDestroy();
        stopService(servintent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        screen_focus = 1;        
        // The ad view is resumed here and paused in onPause, in step with the activity.
        adView.resume();
        // Keeps the soft keyboard hidden whenever the screen comes back to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	
    }
    
    @Override
    protected void onPause() {
        adView.pause();
		screen_focus  = 2;
        super.onPause();
    }  
}
