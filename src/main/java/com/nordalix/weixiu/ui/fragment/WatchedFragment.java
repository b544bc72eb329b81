package com.nordalix.weixiu.ui.fragment;

import android.support.v4.a.aa;

import com.squareup.leakcanary.RefWatcher;
import com.nordalix.weixiu.BaseApplication;

public class WatchedFragment extends aa{
	@Override
    public void n() {
        super.n();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(c());
        refWatcher.watch(this);
    }
}
