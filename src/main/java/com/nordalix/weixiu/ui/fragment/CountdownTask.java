/*
 * Timer task that posts a message with what 2 to the fragment's handler on each run, then lowers
 * countdown by one.
 */
package com.nordalix.weixiu.ui.fragment;

class CountdownTask extends java.util.TimerTask {
	private final CountdownHandler handler;

	CountdownTask(CountdownHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.fragment.handler.sendEmptyMessage(2);
		handler.fragment.countdown--;
	}
}
