/*
 * Base fragment that hands itself to the application's LeakCanary RefWatcher after it is
 * destroyed, so a report appears if it is not later garbage-collected.
 */
package com.nordalix.weixiu.ui.fragment;

import android.support.v4.app.Fragment;

import com.squareup.leakcanary.RefWatcher;
import com.nordalix.weixiu.BaseApplication;

public class WatchedFragment extends Fragment{
	@Override
    public void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
}
