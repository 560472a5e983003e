/*
 * Lets the activity that owns the BillingProcessor react to purchases, errors, initialisation and
 * restored history; A002Main implements all four as empty methods.
 */
package com.dalsara.dalsara_lib.base;

import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Billing events that BaseFragmentActivity passes on from its BillingProcessor.
 */
public interface BaseListenerBilling {

	void onBaseListenerBillingProductPurchased(String productId, TransactionDetails details);

	void onBillingBillingError(int errorCode, Throwable error);

	void onBillingBillingInitialized();

	void onPurchaseBillingHistoryRestored();
}
