/*
 * Lets a subclass add to each lifecycle step of BaseFragmentActivity; A002Main sets its content
 * view and first fragments in onICreate.
 */
package com.dalsara.dalsara_lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Lifecycle hooks that BaseFragmentActivity calls after its own work.
 */
public interface IFragmentActivity {

	void onIAttachFragment(Fragment fragment);

	void onICreate(Bundle savedInstanceState);

	void onIStart();

	void onIResume();

	void onIPause();

	void onIStop();

	void onIDestroy();

	void onIActivityResult(int requestCode, int resultCode, Intent data);
}
