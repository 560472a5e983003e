/*
 * NONE is the default of BaseFragment.typeFragment, so a screen that never sets it reaches
 * A002Main's default branch.
 */
package com.dalsara.dalsara_lib.model;

/**
 * Which screen a fragment callback comes from.
 */
public enum TypeFragment {
	NONE, A003Language, A003Level, A006Settings, A008Learn
}
