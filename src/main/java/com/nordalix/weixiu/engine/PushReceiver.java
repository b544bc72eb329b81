/*
 * Handles broadcasts from the push SDK and acts on new-order messages. For a message, it sends a
 * receipt through PushManager and parses the payload as JSON. Then, only if a login token is
 * stored, it either posts a status-bar notification or opens AlertActivity. Which one depends on
 * isAppInBackground, which treats another app on top, or this app's login or reset-password screen
 * on top, as background.
 */
package com.nordalix.weixiu.engine;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.ui.activity.AlertActivity;
import com.nordalix.weixiu.ui.activity.LoginActivity;
import com.nordalix.weixiu.ui.activity.OrderDetailActivity;
import com.nordalix.weixiu.ui.activity.ResetPasswordActivity;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle data = intent.getExtras();
		// The action code selects the event; per the case comments, 10001 carries a message and
		// 10002 a client ID.
		int action = data.getInt("action");
		switch (action) {
		case 10001:// 接收消息
			byte[] payload = data.getByteArray("payload");
			String taskid = data.getString("taskid");
			String messageid = data.getString("messageid");
			// The receipt uses the task and message IDs from the same broadcast. Its result is
			// only printed and never stops payload handling.
			boolean result = PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
			if (payload != null) {
				// The bytes are decoded with the platform's default charset.
				String jsonStr = new String(payload);
				try {
					JSONObject json = new JSONObject(jsonStr);
					// orderID is required: getString throws JSONException when it is absent, and
					// the message is then dropped. A missing title becomes an empty string through
					// optString.
					String orderId = json.getString("orderID");
					String title = json.optString("title");
					System.out.println("data->" + jsonStr);

					// 用户处于登录状态才提示新订单
					String token = PrefsUtil.getPref(context,
							AppUtil.getStringRes(R.string.pref_token), "");
					// Without a stored token, no notice of any kind is shown.
					if (!TextUtils.isEmpty(token)) {
						if (isAppInBackground(context)) {// 如果程序不在前台,在通知栏显示
							showNotification(context, orderId, title);
						} else {
							showAlertActivity(context, orderId, title);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 10002:// 获取ClientID(CID)
			data.getString("clientid");
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	public void showNotification(Context context, String id, String title) {
		PowerManager pManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// A screen-dim wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired. It
		// is released immediately, so it wakes the display without holding the device awake.
		WakeLock wakelock = pManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
		// wakeup screen
		wakelock.acquire();
		wakelock.release();
		
		NotificationManager mNManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = OrderDetailActivity.intentFor(context, id);
		// Request code 0 with FLAG_UPDATE_CURRENT means each new notification reuses one
		// PendingIntent and overwrites its extras with the newest order ID.
		PendingIntent appIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Vibration pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
		long[] vibrate = { 0, 100, 200, 300 };
		if (TextUtils.isEmpty(title)) {
			title = "通知";
		}
		// The heading is the fixed word for "notice", while the message title becomes the body and
		// ticker. An empty title was replaced above, so the body is never blank.
		Notification notification = new Notification.Builder(context)
				.setContentTitle("通知").setContentText(title)
				.setSmallIcon(R.drawable.ic_launcher).setVibrate(vibrate)
				.setWhen(System.currentTimeMillis()).setTicker(title)
				.setContentIntent(appIntent).build();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The fixed ID 1 makes a newer order notification replace the previous one instead of
		// stacking.
		mNManager.notify(1, notification);
	}

	/**
	 * 当前app是否处于后台状态
	 */
	public static boolean isAppInBackground(Context context) {
		boolean isInBackground = false;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is requested. An empty list leaves the result false, which counts as
		// foreground.
		List<RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
		if (!taskInfoList.isEmpty()) {
			ComponentName topActivity = taskInfoList.get(0).topActivity;
			// For example, with this app's LoginActivity on top the method returns true and the
			// order goes to the status bar. With OrderDetailActivity on top it returns false and
			// AlertActivity opens.
			if (!topActivity.getPackageName().equals(context.getPackageName())
					|| topActivity.getClassName().equals(LoginActivity.class.getName())
					|| topActivity.getClassName().equals(ResetPasswordActivity.class.getName())) {
				isInBackground = true;
			}
		}
		return isInBackground;

	}

	public void showAlertActivity(Context context, String id, String title) {
		// A null id skips the alert without any message.
		if (id != null) {
			if (TextUtils.isEmpty(title)) {
				title = "通知";
			}
			Intent intent = new Intent(context, AlertActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("title", title);
			// NEW_TASK is needed because a receiver's context is not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
