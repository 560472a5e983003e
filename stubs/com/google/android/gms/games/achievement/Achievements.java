// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** Achievement calls. Each needs a connected client, which the stand-in never has. */
public class Achievements {

	/** The result of an increment. */
	public interface UpdateAchievementResult {
		Status getStatus();
	}

	public Intent getAchievementsIntent(GoogleApiClient apiClient) {
		throw new IllegalStateException("GoogleApiClient is not connected");
	}

	public void increment(GoogleApiClient apiClient, String id, int numSteps) {
		throw new IllegalStateException("GoogleApiClient is not connected");
	}

	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient apiClient, String id, int numSteps) {
		throw new IllegalStateException("GoogleApiClient is not connected");
	}

	public void unlock(GoogleApiClient apiClient, String id) {
		throw new IllegalStateException("GoogleApiClient is not connected");
	}
}
