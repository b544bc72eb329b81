// Stands in for cn.smssdk.SMSSDK of Mob's SMSSDK, which no registry serves. No SMS is sent: the
// code made for a phone is written to the log (tag "SMSSDK") and kept for lastCodeFor, in place
// of the message. Results go to every registered handler on a new thread.
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 3;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 4;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /** Nothing to set up: codes are made and checked here, so key and secret are not needed. */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        Log.i("SMSSDK", "verification code for +" + country + " " + phone + ": " + code);
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (code != null && code.equals(codes.get(phone))) {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("验证码错误"));
        }
    }

    /** For tests, in place of the phone's inbox: the last code made for that phone, or null. */
    public static String lastCodeFor(String phone) {
        return codes.get(phone);
    }

    private static void report(int event, int result, Object data) {
        new Thread(new Report(event, result, data)).start();
    }

    static class Report implements Runnable {
        final int event;
        final int result;
        final Object data;

        Report(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }

        @Override
        public void run() {
            for (EventHandler handler : handlers) {
                handler.afterEvent(event, result, data);
            }
        }
    }
}
