/*
 * Turns each Fragment lifecycle callback into an abstract onIR* hook, called after the framework's
 * super call. onAttach fills the shared context, resources, preference store and host callback
 * before the first hook. onCreate reads arguments ahead of onIRCreate, and onCreateView returns
 * exactly what onIRCreateView builds. Subclasses reach the host only through callBack, tagging
 * each call with typeFragment.
 */
package com.dalsara.dalsara_lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsara.dalsara_lib.db.SharedPreferencesDB;
import com.dalsara.dalsara_lib.model.TypeFragment;

/**
 * Base of the app's screen fragments. The shared fields are set in onAttach, before any hook
 * runs, and each lifecycle method hands on to its onIR* hook.
 */
public abstract class BaseFragment extends Fragment {

	/** The runtime class name, so logs show the subclass. */
	protected final String TAG = this.getClass().getName();

	/** Sent with every callBack call; subclasses set it in onIRCreate. */
	protected TypeFragment typeFragment = TypeFragment.NONE;

	/** The hosting activity, when it implements BaseListener; otherwise null. */
	protected BaseListener callBack;

	/**
	 * These are set in onAttach and are never cleared, so they stay set after onDetach.
	 */
	protected Context mContext;
	protected Resources res;
	protected SharedPreferencesDB mSharedPref;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		res = context.getResources();
		mSharedPref = new SharedPreferencesDB(context);
		// If the host does not implement BaseListener, callBack is left as it was (null on a first
		// attach), so subclasses must check it before calling.
		if (context instanceof BaseListener) {
			callBack = (BaseListener) context;
		}
		// The hook receives getActivity(), the host, after super.onAttach has run.
		onIRAttach(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read before the subclass sets itself up.
		setIRArguments();
		onIRCreate();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// There is no super call and no default view; a subclass returning null has no UI.
		return onIRCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onIRActivityCreated();
	}

	@Override
	public void onStart() {
		super.onStart();
		onIRStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		onIRResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		onIRPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		onIRSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		onIRStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		onIRDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		onIRDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		onIRDetach();
	}

	/**
	 * Every hook is abstract, so each subclass must implement all of them, even as empty methods.
	 */
	public abstract void onIRAttach(Activity activity);

	public abstract void onIRCreate();

	public abstract View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public abstract void onIRActivityCreated();

	public abstract void onIRStart();

	public abstract void onIRResume();

	public abstract void onIRPause();

	public abstract void onIRSaveInstanceState(Bundle outState);

	public abstract void onIRStop();

	public abstract void onIRDestroyView();

	public abstract void onIRDestroy();

	public abstract void onIRDetach();

	/** Reads the fragment's arguments; called in onCreate before onIRCreate. */
	public abstract void setIRArguments();
}
