package com.dorbenor.internetcheckapp.integration;

import java.io.Serializable;

/**
 * Serializable so an implementation can travel inside an Intent or Bundle.
 */
public abstract interface SubActivity$FragmentGetter extends Serializable {
  BaseFragment getFragment();
}
