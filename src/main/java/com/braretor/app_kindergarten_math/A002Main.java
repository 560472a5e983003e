/*
 * Routes every navigation choice of the app's main screen. onICreate fills the side-menu container
 * once, picks the first content fragment from the launch extras, and starts ads and automatic
 * sign-in. After that, fragment clicks and menu picks do one of three things: swap the content
 * fragment through showScreen, start A010Play or a lesson activity, or call an action of
 * BaseFragmentActivity. Sound and vibrate requests reread their preference each time.
 */
package com.braretor.app_kindergarten_math;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.dalsara.dalsara_lib.base.BaseFragmentActivity;
import com.dalsara.dalsara_lib.base.BaseListener;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Util;

/**
 * Launcher activity. It hosts the screen fragments and the side menu A005MenuRight, and turns
 * their callbacks into screen swaps, activity starts and the base activity's actions.
 */
public class A002Main extends BaseFragmentActivity implements BaseListener, A005MenuRight.OnSettingSelectedListener {

	/**
	 * Set in onICreate. The header button opens its END drawer, and every onSettingSelected call
	 * closes it.
	 */
	private DrawerLayout drawerLayout;

	@Override
	public void onICreate(Bundle savedInstanceState) {
		setContentView(R.layout.a002main);
		drawerLayout = (DrawerLayout) findViewById(R.id.a002_drawer);
		View menuButton = findViewById(R.id.header_tv_right);
		menuButton.setBackgroundResource(R.drawable.btn_settings_on_off);
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawerLayout.openDrawer(GravityCompat.END);
			}
		});
		// The menu gets its own container, a002_menu. Later showScreen calls all use a002_content,
		// so they never replace it.
		swapFragment(R.id.a002_menu, "A005", new A005MenuRight(), null, false);

		// A010Play comes back with "call_level": false for the level list, true for the learn list.
		Bundle extras = getIntent().getExtras();
		// containsKey is needed because getBoolean returns false for a missing key, and that would
		// open A003Level instead of A003Ready.
		if (extras == null || !extras.containsKey("call_level")) {
			showScreen(new A003Ready());
		} else if (extras.getBoolean("call_level")) {
			showScreen(new A008Learn());
		} else {
			showScreen(new A003Level());
		}

		initAds();
		signInGoogleAuto();
	}

	private void showScreen(Fragment fragment) {
		// The tag is the simple class name, e.g. "A003Level", so every instance of one screen type
		// shares a tag.
		swapFragment(R.id.a002_content, fragment.getClass().getSimpleName(), fragment, null, true);
	}

	/**
	 * position is a level index when isLearn is false and a learn round 0-3 when true; it is
	 * passed in the ID_POSITION and ID_IS_LEARN extras.
	 */
	private void startPlay(int position, boolean isLearn) {
		Intent intent = new Intent(mContext, A010Play.class);
		intent.putExtra(A010Play.ID_POSITION, position);
		intent.putExtra(A010Play.ID_IS_LEARN, isLearn);
		startActivity(intent);
	}

	private void startLesson(int position, String title) {
		// Entry i is the activity for learn row i. One class can serve several rows, and
		// ARG_POSITION tells them apart.
		Class<?>[] lessons = { A012ActivityNumber.class, A012ActivityNumber.class,
				A012ActivityNumberAddSub.class, A012ActivityNumberAddSubPhoto.class,
				A012ActivityNumberAddSub.class, A012ActivityNumberAddSubPhoto.class,
				A012ActivityEqual.class, A012ActivityPlace.class, A012ActivityTimeClock.class,
				A012ActivityGeometryShapes.class, A012ActivityDayMonthYear.class };
		// With 11 entries, row 11 starts learn round 0 and row 14 starts round 3.
		if (position >= lessons.length) {
			// The last four rows are the learn rounds of array_operation_type.
			startPlay(position - lessons.length, true);
			return;
		}
		Intent intent = new Intent(mContext, lessons[position]);
		intent.putExtra(A012ActivityNumber.ARG_POSITION, position);
		intent.putExtra(A012ActivityNumber.ARG_TITLE, title);
		startActivity(intent);
	}

	@Override
	public void onBaseListenerItemClick(TypeFragment typeFragment, int position, Object object) {
		// updateClickCount runs before the switch, so it runs for every screen type, NONE
		// included.
		updateClickCount();
		switch (typeFragment) {
		// Positions 0-2 open screens; any other position, e.g. 3, shows the exit dialog.
		case A003Language:
			if (position == 0) {
				showScreen(new A003Level());
			} else if (position == 1) {
				showScreen(new A006Settings());
			} else if (position == 2) {
				showScreen(new A008Learn());
			} else {
				showThirdExitDialog();
			}
			break;
		case A003Level:
			startPlay(position, false);
			break;
		case A008Learn:
			// object must be the row's String title; any other payload throws ClassCastException.
			startLesson(position, (String) object);
			break;
		case A006Settings:
			if (position == 0) {
				A006Rate(R.string.package_name);
			} else if (position == 1) {
				A003Apps();
			} else {
				showAdsTopApps();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBaseListenerPlaySound(TypeFragment typeFragment, int resId) {
		// The flag is reread on each request, so a changed preference applies to the next sound
		// without a restart.
		isSound = mSharedPref.getPreferenceBooleanValue("_share_sound");
		playSound(resId);
	}

	@Override
	public void onBaseListenerVibrate(TypeFragment typeFragment) {
		isVibrate = mSharedPref.getPreferenceBooleanValue("_share_vibrate");
		playVibrate();
	}

	@Override
	public void onSettingSelected(int position) {
		// The drawer closes for every position, including ones that do nothing.
		drawerLayout.closeDrawers();
		// Unlisted positions such as 0, 6 and 9 reach default and only close the drawer.
		switch (position) {
		case 1:
			showScreen(new A003Ready());
			break;
		case 2:
			showScreen(new A003Level());
			break;
		case 3:
			showScreen(new A008Learn());
			break;
		case 4:
			showScreen(new A009Table());
			break;
		case 5:
			showScreen(new A006Settings());
			break;
		case 7:
			showAchievements();
			break;
		case 8:
			showHighscore(getString(R.string.leaderboard_highscores));
			break;
		case 10:
			callSignIn_Out(R.string.leaderboard_highscores, R.string.achievement_beginner);
			break;
		case 11:
			A003Apps();
			break;
		case 12:
			A006Rate(R.string.package_name);
			break;
		case 13:
			Util.openLink(mContext, "https://website.example/");
			break;
		case 14:
			Util.shareApp(mContext, getString(R.string.package_name));
			break;
		case 15:
			showScreen(new A008Background());
			break;
		case 16:
			startActivity(Util.getOpenFacebookIntent(mContext, getString(R.string.KEY_ID_FACEBOOK_SUSUAPPS),
					getString(R.string.KEY_NAME_FACEBOOK_SUSUAPPS)));
			break;
		case 17:
			showScreen(new com.dalsara.dalsara_lib.baseactivity.A007Intro());
			break;
		case 18:
			showThirdExitDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * These hooks run after the base activity's own work; this screen adds nothing to them.
	 */
	@Override
	public void onIAttachFragment(Fragment fragment) {
	}

	@Override
	public void onIStart() {
	}

	@Override
	public void onIResume() {
	}

	@Override
	public void onIPause() {
	}

	@Override
	public void onIStop() {
	}

	@Override
	public void onIDestroy() {
	}

	@Override
	public void onIActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBaseListenerBillingProductPurchased(String productId, TransactionDetails details) {
	}

	@Override
	public void onBillingBillingError(int errorCode, Throwable error) {
	}

	@Override
	public void onBillingBillingInitialized() {
	}

	@Override
	public void onPurchaseBillingHistoryRestored() {
	}

	@Override
	public void UpdateAchievementResult() {
	}

	@Override
	public void updateLayoutSignGoogle() {
	}
}
