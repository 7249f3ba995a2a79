package com.base.paysdk.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the pay SDK's fragments.
 */
public abstract class BaseFragment extends Fragment {
}
