package com.dalsara.dalsara_lib.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.plus.Plus;
import com.dalsara.dalsara_lib.R;
import com.dalsara.dalsara_lib.db.SharedPreferencesDB;
import com.braretor.log.DLog;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.BaseGameUtils;
import com.dalsara.dalsara_lib.util.Constant;
import com.dalsara.dalsara_lib.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.Random;

/**
 * This is the base activity for the app's screens. It owns the Google Play Games client, billing,
 * interstitial ads, sound and vibration. The lifecycle methods do their shared work and then call
 * the onI* hooks for subclasses.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		BaseListenerBilling, BaseListenerSignIn, IFragmentActivity {

	// Client used to interact with Google APIs.
	protected GoogleApiClient mGoogleApiClient;

	// Request code to use when launching the resolution activity
	protected static final int RC_SIGN_IN = 9001;

	/**
	 * This is the runtime class name, so logs show the subclass.
	 */
	protected final String TAG = this.getClass().getName();

	protected boolean isBack = true;
	protected boolean isShowAdsClick = true;
	protected TypeFragment typeFragmentActivity = TypeFragment.NONE;
	protected Random random = new Random();

	protected SharedPreferencesDB mSharedPref;

	protected boolean isSound = false;
	protected boolean isVibrate = false;
	public Context mContext;
	public Resources res;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	// Has an error resolving the connection been detected yet?
	protected boolean mResolvingConnectionFailure = false;

	// Automatically start the sign-in flow on the first connection failure?
	protected boolean mAutoStartSignInFlow = true;

	// Has the user clicked the sign-in button?
	protected boolean mSignInClicked = false;

	// Audio manager and Vibrator
	protected AudioManager audioManager;
	protected Vibrator vibrator;

	// Interstitial ads 
	protected InterstitialAd interstitial;

	// Kiem tra va so sanh product mua hang
	protected BillingProcessor bp;
	private String BASE_64_KEY = "";

	// Get val sound and play sound
	protected MediaPlayer mediaPlayer;

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		onIAttachFragment(fragment);
		DLog.i(TAG, "onAttachFragment");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These fields are set before super.onCreate because restoring saved fragments there fires
		// onAttachFragment. Subclass hooks run at that point must already see res, mContext and
		// mSharedPref.
		res = getResources();
		mContext = this;
		
		// SharePreferences
		mSharedPref = new SharedPreferencesDB(mContext);

		// Full screen without title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation_Window;
		
		//Audio manager and vibrator
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		//Sound and Vibrate
		isSound = mSharedPref.getPreferenceBooleanValue("_share_sound");
		isVibrate = mSharedPref.getPreferenceBooleanValue("_share_vibrate");
		
		//Image loader
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		
		// Create the Google Api Client with access to Plus and Games
		mGoogleApiClient = new GoogleApiClient.Builder(mContext)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).build();

		super.onCreate(savedInstanceState);

		// Reset the VM policy to an empty one
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		onICreate(savedInstanceState);
		
		DLog.i(TAG, "onCreate");
	}

	@Override
	public void onStart() {
		super.onStart();
		onIStart();
		DLog.i(TAG, "onStart");
	}

	@Override
	public void onResume() {
		super.onResume();
		onIResume();
		DLog.i(TAG, "onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		onIPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		onIStop();

		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			// Reconnection happens only through the sign-in calls; nothing here connects again in
			// onStart.
			mGoogleApiClient.disconnect();
		}

		// Destroy MediaPlayer
		stopMediaPlayer();

		// Save click count
		mSharedPref.setPreferenceIntValue("_share_click_count",
				GlobalVars.clickCount);
	}

	@Override
	public void onDestroy() {
		// Billing is released before the activity is torn down.
		if (bp != null) {
			bp.release();
		}
		super.onDestroy();
		onIDestroy();
		try {
			// Removes the cache directory itself along with its contents; failures are only
			// logged.
			clearCacheDir(this);
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
		DLog.i(TAG, "onDestroy");
	}

	private void clearCacheDir(Context context) {
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * Depth-first: children are deleted before their parent, and the first failure stops the walk
	 * and returns false.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		// Billing, when started, sees the result first. super gets it unless billing claims it,
		// and the sign-in branch and onIActivityResult below run in every case.
		if (bp == null || !bp.handleActivityResult(requestCode, responseCode, intent))
	    {
	        super.onActivityResult(requestCode, responseCode, intent);
	    }

		if (requestCode == RC_SIGN_IN) {
			DLog.d(TAG, "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
							+ responseCode + ", intent=" + intent);
			// Both flags are cleared whatever the outcome, so a later connection failure can start
			// a new resolution. Only RESULT_OK retries the connection.
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (responseCode == RESULT_OK) {
				mGoogleApiClient.connect();
			} else {
				BaseGameUtils.showActivityResultError(this, requestCode,
						responseCode, R.string.signin_other_error);
			}
		}

		onIActivityResult(requestCode, responseCode, intent);
	}

	/**
	 * @ ham nay thuc hien remove nhung fragment dang co trong fragment manager
	 *   trong code remove fragment voi tag name
	 */
	protected void popBackStack(String name) {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			// Inclusive pops the entry with this name and every entry above it. An empty stack is
			// left alone.
			getSupportFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	/**
	 * @ ham nay thuc hien remove nhung fragment dang co trong fragment manager
	 *   tru fragment co tag name "A005"
	 */
	protected void popBackStack() {
		int count = getSupportFragmentManager().getBackStackEntryCount();
		if (count > 0) {
			// Pops are queued, not run at once, so getBackStackEntryAt(i) still reads the unpopped
			// stack. Each pop takes the top entry, so the loop walks down from the top and queues
			// one pop for each entry above the topmost "A005"; that entry and those under it stay.
			// Entries added by addFragment have no name.
			for (int i = count - 1; i >= 0; i--) {
				String nameFragment = getSupportFragmentManager()
						.getBackStackEntryAt(i).getName();

				if (!"A005".equalsIgnoreCase(nameFragment)) {
					getSupportFragmentManager().popBackStack();
				} else {
					break;
				}
			}
		}
	}

	protected void swapFragment(int layoutId, String tag, Fragment fragment,
			Bundle bundle, boolean isRemove) {
		if (isRemove) {
			popBackStack();
		}
		fragment.setArguments(bundle);
		// swap fragment using fragment transaction
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(layoutId, fragment);
		// The tag becomes the back-stack entry name, which is what popBackStack(String) and the
		// "A005" check match on.
		fragmentTransaction.addToBackStack(tag);
		fragmentTransaction.commit();

		DLog.e("SON count", "Count: "
				+ getSupportFragmentManager().getBackStackEntryCount());
	}

	protected void addFragment(int layoutId, Fragment fragment, Bundle bundle) {
		fragment.setArguments(bundle);
		// add fragment using fragment transaction
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.add(layoutId, fragment);
		// The entry is unnamed, so name-based pops cannot target it.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The volume keys always adjust the music stream, whatever stream would otherwise be
		// active.
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_BACK:
			// With isBack false the back key is consumed and ignored; otherwise it never closes
			// directly but asks first.
			if (!isBack) {
				return true;
			}
			showThirdExitDialog();
			return true;
		default:
			return false;
		}

	}

	protected void showThirdExitDialog() {
		int titleResId = 0;
		Util.showDialog(mContext, titleResId,
				R.string.doyouwanttoexit, R.string.ok, R.string.cancel,
				R.string.rate_app, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// OK closes the activity, Cancel only dismisses, and the third button
						// opens the store page.
						BaseFragmentActivity.this.finish();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// do nothing
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						A006Rate(R.string.package_name);
					}
				});
	}

	/**
	 * OPEN GOOGLE PLAY WITH PACKAGE ID (A006)
	 */
	protected void A006Rate(int id) {
		try {
			Intent rate = new Intent(Intent.ACTION_VIEW);
			// Without a store app, startActivity throws; it is caught and only logged.
			rate.setData(Uri.parse("market://details?id=" + res.getString(id)));
			startActivity(rate);
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * OPEN GOOGLE PLAY WITH PACKAGE ID (A006)
	 */
	protected void A006Rate(String packageName) {
		try {
			Intent rate = new Intent(Intent.ACTION_VIEW);
			rate.setData(Uri.parse("market://details?id=" + packageName));
			startActivity(rate);
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * OPEN GOOGLE PLAY WITH PUBLISHER SEARCH (APPS)
	 */
	public void A003Apps() {
		try {
			Intent rate = new Intent(Intent.ACTION_VIEW);
			rate.setData(Uri.parse("market://search?q=pub:Sample Studio"));
			startActivity(rate);
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
	}	

	/**
	 * @ ham nay thuc hien show ads
	 */
	public void showAds() {
		try {
			if (Util.getNetworkStatus(mContext)) {
				// The ad is shown through runOnUiThread so that callers off the main thread can
				// use this.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showInterstitial();
					}
				});
			} else {
				Util.showDialog(mContext, R.string.warning,
						R.string.error_msg_network_ads);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateClickCount() {
		// GlobalVars.clickCount is shared by every activity and saved in onStop. Example: with a
		// threshold of 10 and steps of 3, the fourth call reaches 12, shows an ad if online and
		// resets to 0.
		GlobalVars.clickCount += Util.randIntAds(random);
		maybeShowAdsOnClick();
	}
	
	public void updateClickCountExit() {
		GlobalVars.clickCount += Util.randIntAdsExit(random);
		maybeShowAdsOnClick();
	}

	public void randomShowAds() {
		// About half the calls show a loaded ad directly; the rest count toward the threshold
		// instead.
		if (random != null && random.nextBoolean()) {
			showInterstitial();
		} else {
			updateClickCountExit();
		}
	}

	/**
	 * @ ham nay thuc hien kiem tra dieu kien de show ads
	 */
	private void maybeShowAdsOnClick() {
		// When click ads are off, the count is left untouched rather than reset.
		if (!isShowAdsClick) {
			return;
		}

		if (GlobalVars.clickCount >= Constant.SIZE_SHOW_ADS) {
			if(Util.getNetworkStatus(mContext)){
				showInterstitial();
			}
			// Reset the count back to 0
			GlobalVars.clickCount = 0;
		}

		DLog.i("clickCount", "clickCount: " + GlobalVars.clickCount);
	}

	/**
	 * @ ham nay thuc hien khoi tao admob interstitial
	 */
	protected void initAds() {
		// Create an ad.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(res
				.getString(R.string.KEY_ADMOB_MEDIATION));

		// Set the AdListener: reload after the ad is closed.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// An interstitial shows only once, so a fresh one is loaded after each close
				// unless a load is already running or finished.
				if (!interstitial.isLoading() && !interstitial.isLoaded()) {
					AdRequest adRequest = Util.createAdRequest();
					interstitial.loadAd(adRequest);
				}
			}
		});

		// Create ad request.
		AdRequest adRequest = Util.createAdRequest();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
	}

	public void showAdsTopApps() {
		if (Util.getNetworkStatus(mContext)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showInterstitial();
				}
			});
		} else {
			Util.showDialog(mContext, R.string.warning,
					R.string.error_msg_network_ads);
		}
	}

	/**
	 * @ ham nay thuc hien show interstitial ads neu da load xong
	 */
	private void showInterstitial() {
		// Does nothing if initAds was never called or the ad has not finished loading.
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * @ ham nay thuc hien play vibrate
	 */
	protected void playVibrate() {
		if (!isVibrate) {
			return;
		}

		if (vibrator != null) {
			vibrator.vibrate(200L);
		}
	}
	
	/**
	 * @ ham nay thuc hien play sound tu resource id
	 */
	protected void playSound(int resId) {
		try {
            // The player is stopped before the isSound check, so a call with sound off still
            // silences the previous clip.
            stopMediaPlayer();

            if (!isSound) {
                return;
            }

            // MediaPlayer.create returns null when the resource cannot be prepared; the resulting
            // exception is caught and logged.
            mediaPlayer = MediaPlayer.create(mContext, resId);
            mediaPlayer.start();
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * @ ham nay thuc hien play sound tu resource id, looping
	 */
	protected void playSound(int resId, boolean isLooping,
			MediaPlayer.OnCompletionListener listener) {
		try {
			stopMediaPlayer();

            if (!isSound) {
                return;
            }

            mediaPlayer = MediaPlayer.create(mContext, resId);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.start();
		} catch (Exception e) {
			DLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * @ ham nay thuc hien destroy MediaPlayer
	 */
	protected void stopMediaPlayer() {
		// Nulling the field after release makes repeated calls no-ops and lets playSound tell that
		// no player exists.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * @ ham nay thuc hien signIn vao play games
	 */
	protected void signInGoogleAuto() {
		if (mGoogleApiClient == null || mGoogleApiClient.isConnected()) {
			return;
		}

		// The first call connects unconditionally and sets the flag. Later calls connect only if
		// the last stored state was signed in.
		if (mSharedPref != null
				&& !mSharedPref.getPreferenceBooleanValue("_share_first_ads")) {
			mGoogleApiClient.connect();

			mSharedPref.setPreferenceBooleanValue("_share_first_ads",
					true);
		} else {
			if(GlobalVars.isSignIn) {
				mGoogleApiClient.connect();
			}
		}
	}

	/** Stores whether the Google API client is currently connected. */
	protected void updateLayoutSignIn() {
		// The connection state is kept both in memory and in preferences, so it survives a restart
		// for signInGoogleAuto.
		GlobalVars.isSignIn = mGoogleApiClient != null && mGoogleApiClient
				.isConnected();
		if(mSharedPref != null) {
			mSharedPref.setPreferenceBooleanValue(
					"_share_sign_in_google",
					GlobalVars.isSignIn);
		}
	}

	/**
	 * @ ham nay thuc hien hien achievements
	 */
	protected void showAchievements() {
		if (mGoogleApiClient == null){
			return;
		}

		if (mGoogleApiClient.isConnected()) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), 1);
		} else {
			Toast.makeText(mContext, res.getString(R.string.you_not_login), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @ ham nay thuc hien goi buy item
	 */
	protected void callPurchase(String productId) {
		if(bp != null) {
			bp.purchase(this, productId);
		}
	}

	/**
	 * @ ham nay thuc hien consume item purchase
	 */
	protected void consumePurchase(String productId) {
		if(bp != null) {
			bp.consumePurchase(productId);
		}
	}	

	/**
	 * @ ham nay thuc hien tang achievements
	 */
	protected void incrementAchievements(String id, int value) {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			Games.Achievements.increment(mGoogleApiClient, id, value);
		}
	}	

	/**
	 * @ ham nay thuc hien incrementImmediate achievements
	 */
	protected void incrementAchievementsCallBack(String id, final int value) {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			Games.Achievements.incrementImmediate(mGoogleApiClient, id, value)
					.setResultCallback(
							new ResultCallback<Achievements.UpdateAchievementResult>() {
								@Override
								public void onResult(
										Achievements.UpdateAchievementResult result) {
									// 3003: achievement already unlocked
									if(result.getStatus().getStatusCode() == 3003) {
										UpdateAchievementResult();
									}
								}
							});
		}
	}	

	/**
	 * @ ham nay thuc hien unlock achievements
	 */
	protected void unlockAchievements(String id) {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			Games.Achievements.unlock(mGoogleApiClient, id);
		}
	}	

	/**
	 * @ ham nay thuc hien submit high score
	 */
	protected void submitScore(String id, long scores) {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			Games.Leaderboards.submitScoreImmediate(mGoogleApiClient, id, scores);
		}
	}	

	/**
	 * @ ham nay thuc hien hien bang xep hang
	 */
	protected void showHighscore(String id, long scores) {
		if (mGoogleApiClient == null) {
			return;
		}

		if (mGoogleApiClient.isConnected()) {
			// The submit is asynchronous, so the leaderboard opened next may not yet show this
			// score.
			submitScore(id, scores);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, id), 2);
		} else {
			Toast.makeText(mContext, res.getString(R.string.you_not_login), Toast.LENGTH_SHORT).show();
		}
	}	

	/**
	 * @ ham nay thuc hien hien bang xep hang
	 */
	protected void showHighscore(String id) {
		if (mGoogleApiClient == null) {
			return;
		}

		if (mGoogleApiClient.isConnected()) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, id), 2);
		} else {
			Toast.makeText(mContext, res.getString(R.string.you_not_login), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @ ham nay se goi khi dinh nghia nut sign-in, se goi toi GoogleApiClient
	 */
	private void signIn(int leaderboardIdRes, int achievementIdRes) {
		if (!BaseGameUtils.verifySampleSetup(this, leaderboardIdRes, achievementIdRes)) {
			DLog.w(TAG, "*** Warning: setup problems detected. Sign in may not work!");
		}
		// start the asynchronous sign in flow
		DLog.d(TAG, "Sign-in button clicked");
		mSignInClicked = true;
		mGoogleApiClient.connect();
	}

	/**
	 * @ ham nay thuc hien dang xuat khoi GoogleApiClient
	 */
	private void signOut() {
		DLog.d(TAG, "Sign-out button clicked");
		mSignInClicked = false;
		Games.signOut(mGoogleApiClient);
		mGoogleApiClient.disconnect();
		
		updateLayoutSignIn();
		Toast.makeText(mContext, res.getString(R.string.sign_out), Toast.LENGTH_SHORT).show();
		updateLayoutSignGoogle();

	}

	/**
	 * @ ham nay thuc hien dang nhap or dang xuat khoi GPGS
	 */
	protected void callSignIn_Out(int leaderboardIdRes, int achievementIdRes) {
		if (mGoogleApiClient == null){
			return;
		}

		if (mGoogleApiClient.isConnected()) {
			signOut();
		} else {
			signIn(leaderboardIdRes, achievementIdRes);
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		DLog.d(TAG, "onConnectionFailed() called, result: " + connectionResult);

		if (mResolvingConnectionFailure) {
			// already resolving
			DLog.d(TAG, "onConnectionFailed() ignoring connection failure; already resolving.");
			// A failure during a resolution clears the first-run flag, so the next
			// signInGoogleAuto connects again as if it were the first run.
			if (mSharedPref != null) {
				mSharedPref.setPreferenceBooleanValue(
						"_share_first_ads", false);
			}
			return;
		}

		// Launch the sign-in flow if the button was clicked or if auto
		// sign-in is enabled
		if (mSignInClicked || mAutoStartSignInFlow) {
			// Clearing this means the automatic sign-in flow runs at most once per activity
			// instance; after that only a click starts it. A true result marks a resolution in
			// progress until RC_SIGN_IN returns.
			mAutoStartSignInFlow = false;
			mSignInClicked = false;
			mResolvingConnectionFailure = BaseGameUtils
					.resolveConnectionFailure(this, mGoogleApiClient,
							connectionResult, RC_SIGN_IN,
							res.getString(R.string.signin_other_error));
		}
		// Update the stored sign-in state
		updateLayoutSignIn();
	}

	@Override
	public void onConnected(Bundle bundle) {
		DLog.d(TAG, "onConnected() called. Sign in successful!");
		updateLayoutSignIn();
		updateLayoutSignGoogle();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		DLog.d(TAG, "onConnectionSuspended() called. Trying to reconnect.");
		if (mGoogleApiClient != null) {
			// Reconnects on every suspension, with no limit on attempts.
			mGoogleApiClient.connect();
		}
	}

	public String getBASE_64_KEY() {
		return BASE_64_KEY;
	}

	public void setBASE_64_KEY(String base64Key) {
		BASE_64_KEY = base64Key;
	}

	/**
	 * @ ham nay thuc hien khoi tao Billing
	 */
	protected void createBilling() {
		// Khoi tao va kiem tra
		bp = new BillingProcessor(mContext, BASE_64_KEY, new BillingProcessor.IBillingHandler() {
			// Khi da mua hang
			@Override
			public void onProductPurchased(
					String productId,
					TransactionDetails details) {
				DLog.d(TAG, "onProductPurchased: " + productId);
				onBaseListenerBillingProductPurchased(productId, details);
			}

			// Khi co loi
			@Override
			public void onBillingError(
					int errorCode,
					Throwable error) {
				DLog.d(TAG,
						"onBillingError: " + Integer.toString(errorCode));
				onBillingBillingError(errorCode, error);
			}

			// Khi da khoi tao
			@Override
			public void onBillingInitialized() {
				DLog.d(TAG, "onBillingInitialized");
				onBillingBillingInitialized();
			}

			// Khi lich su mua hang duoc khoi phuc
			@Override
			public void onPurchaseHistoryRestored() {
				DLog.d(TAG, "onPurchaseHistoryRestored");
				
				// Hien san pham da mua
				for (String sku : bp.listOwnedProducts()) {
					DLog.d(TAG, "Owned Managed Product: " + sku);
				}

				// Hien subscription da mua
				for (String sku : bp.listOwnedSubscriptions()) {
					DLog.d(TAG, "Owned Subscription: " + sku);
				}
				onPurchaseBillingHistoryRestored();
			}
		});
	}
	
	/**
	 * @ ham nay thuc hien lay SharedPreferencesDB int value
	 */
	protected int getIntShare(String key, int defaultValue) {
		if(mSharedPref != null) {
			return mSharedPref.getPreferenceIntValue(key, defaultValue);
		}
		// Without preferences this returns 0, not the given default.
		return 0;
	}	

	/**
	 * @ ham nay thuc hien lay SharedPreferencesDB string value
	 */
	protected String getStringShare(String key) {
		if(mSharedPref != null) {
			return mSharedPref.getPreferenceValue(key);
		}
		return "";
	}	

	/**
	 * @ ham nay thuc hien lay SharedPreferencesDB boolean value
	 */
	protected boolean getBooleanShare(String key) {
		if(mSharedPref != null) {
			return mSharedPref.getPreferenceBooleanValue(key);
		}
		return false;
	}	

	/**
	 * @ ham nay thuc hien lay SharedPreferencesDB boolean value
	 */
	protected boolean getBooleanShare(String key, boolean defaultBoolean) {
		if(mSharedPref != null) {
			return mSharedPref.getPreferenceBooleanValue(key, defaultBoolean);
		}
		// Without preferences this returns false whatever default is passed.
		return false;
	}

	/**
	 * @ ham nay thuc hien capture image screen
	 */
	protected Bitmap takeScreenshot() {
	    View rootView = findViewById(android.R.id.content).getRootView();
	    // The returned bitmap belongs to the view's drawing cache and is replaced when the cache
	    // is rebuilt; copy it if it must be kept.
	    rootView.setDrawingCacheEnabled(true);
	    return rootView.getDrawingCache();
	}
}
