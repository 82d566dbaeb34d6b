/*
 * Runs up to eight independent 60-second resend countdowns, one per flow, each kept in static
 * fields so it keeps running regardless of which caller started it. Each *CountDown method stores
 * the caller's listener, starts that flow's timer only if none is running, and returns the live
 * timer. Ticks are turned into a formatted resend text and passed to whichever listener is current
 * at that moment. When a timer finishes it notifies the listener, sets its finish flag back to
 * true and clears its slot, so the next call starts a fresh countdown. unRegist detaches listeners
 * without stopping timers, while resetAll cancels every running timer.
 */
package com.eldetix.driver.utils;

import android.os.CountDownTimer;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.app.App;
import com.valsavan.base.utils.Log;

public class CountDownUtil {
  /**
   * Each timer slot is non-null only while its countdown runs. onFinish and resetAll set it back
   * to null, and a null slot is what lets the next call create a new timer.
   */
  private static CountDownTimer withDrawalCountDownTimer;
  private static CountDownTimer registCountDownTimer;
  private static CountDownTimer bindCountDownTimer;
  private static CountDownTimer findPwdCountDownTimer;
  private static CountDownTimer modifyPhoneCountDownTimer;
  private static CountDownTimer modifyPhone2CountDownTimer;
  private static CountDownTimer authCountDownTimer;
  private static CountDownTimer oldPhoneCountDownTimer;
  /**
   * The listener a running timer reports to. It is read on every tick rather than captured by the
   * timer, so a later call or unRegist can swap or remove it while the timer keeps going.
   */
  private static OnCountDownListener withDrawalCountDownListener;
  private static OnCountDownListener registCountDownListener;
  private static OnCountDownListener bindCountDownListener;
  private static OnCountDownListener findPwdCountDownListener;
  private static OnCountDownListener modifyPhoneCountDownListener;
  private static OnCountDownListener modifyPhone2CountDownListener;
  private static OnCountDownListener authCountDownListener;
  private static OnCountDownListener oldPhoneCountDownListener;
  /**
   * Public flags that start true, meaning no countdown is in progress. They are false from the
   * moment a countdown starts until it finishes or resetAll runs.
   */
  public static boolean isWithDrawalFinish = true;
  public static boolean isRegistFinish = true;
  public static boolean isBindFinish = true;
  public static boolean isFindPwdFinish = true;
  public static boolean isModifyPhoneFinish = true;
  public static boolean isModifyPhone2Finish = true;
  public static boolean isAuthFinish = true;
  public static boolean isOldPhoneFinish = true;

  /**
   * Starts the withDrawal countdown. If one is already running, it only rebinds the countdown to
   * the new listener and returns the existing timer, so repeated calls never restart the 60
   * seconds. A null listener is accepted and just silences ticks.
   */
  public static CountDownTimer withDrawalCountDown(final OnCountDownListener l) {
    withDrawalCountDownListener = l;
    if (withDrawalCountDownTimer == null) {
      isWithDrawalFinish = false;
      // 60 * 1 * 1000 gives 60000 ms in total with a tick every 100 ms. The text is therefore
      // refreshed about ten times a second, though the shown seconds change only once per second.
      withDrawalCountDownTimer = new CountDownTimer(60 * 1 * 1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
          // Logs every tick, which is about 600 lines per countdown.
          Log.d("millisUntilFinished::" + millisUntilFinished);
          if(withDrawalCountDownListener != null){
            // Rounds the remaining milliseconds to whole seconds before formatting. For example,
            // 59950 ms gives 59.95 and rounds to 60, while 1400 ms rounds to 1.
            withDrawalCountDownListener.onTick(String.format(App.mContext.getResources().getString(R.string.check_code_resend_time), Math.round(millisUntilFinished / 1000.0)));
          }
        }

        @Override
        public void onFinish() {
          if(withDrawalCountDownListener != null){
            withDrawalCountDownListener.onFinish();
          }
          // The flag and slot are cleared only after the listener runs. During onFinish the timer
          // therefore still counts as active, and a call to withDrawalCountDown from inside it
          // returns this finishing timer rather than starting a new one.
          isWithDrawalFinish = true;
          withDrawalCountDownTimer = null;
        }
      };
      withDrawalCountDownTimer.start();
    }
    return withDrawalCountDownTimer;
  }

  /**
   * This and the six methods after it repeat the withDrawal pattern for their own flow, each with
   * separate timer, listener and flag fields, but without per-tick logging.
   */
  public static CountDownTimer registCountDown(final OnCountDownListener l) {
    registCountDownListener = l;
    if (registCountDownTimer == null) {
      isRegistFinish = false;
      registCountDownTimer = new CountDownTimer(60 * 1 * 1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
          if(registCountDownListener != null){
            registCountDownListener.onTick(String.format(App.mContext.getResources().getString(R.string.check_code_resend_time), Math.round(millisUntilFinished / 1000.0)));
          }
        }

        @Override
        public void onFinish() {
          if(registCountDownListener != null){
            registCountDownListener.onFinish();
          }
          isRegistFinish = true;
          registCountDownTimer = null;
        }
      };
      registCountDownTimer.start();
    }
    return registCountDownTimer;
  }

  public static CountDownTimer bindCountDown(final OnCountDownListener l) {
    bindCountDownListener = l;
    if (bindCountDownTimer == null) {
      isBindFinish = false;
      bindCountDownTimer = new CountDownTimer(60 * 1 * 1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
          if(bindCountDownListener != null){
            bindCountDownListener.onTick(String.format(App.mContext.getResources().getString(R.string.check_code_resend_time), Math.round(millisUntilFinished / 1000.0)));
          }
        }

        @Override
        public void onFinish() {
          if(bindCountDownListener != null){
            bindCountDownListener.onFinish();
          }
          isBindFinish = true;
          bindCountDownTimer = null;
        }
      };
      bindCountDownTimer.start();
    }
    return bindCountDownTimer;
  }

  public static CountDownTimer findPwdCountDown(final OnCountDownListener l) {
    findPwdCountDownListener = l;
    if (findPwdCountDownTimer == null) {
      isFindPwdFinish = false;
      findPwdCountDownTimer = new CountDownTimer(60 * 1 * 1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
          if(findPwdCountDownListener != null){
            findPwdCountDownListener.onTick(String.format(App.mContext.getResources().getString(R.string.check_code_resend_time), Math.round(millisUntilFinished / 1000.0)));
          }
        }

        @Override
        public void onFinish() {
          if(findPwdCountDownListener != null){
            findPwdCountDownListener.onFinish();
          }
          isFindPwdFinish = true;
          findPwdCountDownTimer = null;
        }
      };
      findPwdCountDownTimer.start();
    }
    return findPwdCountDownTimer;
  }

  public static CountDownTimer modifyPhoneCountDown(final OnCountDownListener l) {
    modifyPhoneCountDownListener = l;
    if (modifyPhoneCountDownTimer == null) {
      isModifyPhoneFinish = false;
      modifyPhoneCountDownTimer = new CountDownTimer(60 * 1 * 1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
          if(modifyPhoneCountDownListener != null){
            modifyPhoneCountDownListener.onTick(String.format(App.mContext.getResources().getString(R.string.check_code_resend_time), Math.round(millisUntilFinished / 1000.0)));
          }
        }

        @Override
        public void onFinish() {
          if(modifyPhoneCountDownListener != null){
            modifyPhoneCountDownListener.onFinish();
          }
          isModifyPhoneFinish = true;
          modifyPhoneCountDownTimer = null;
        }
      };
      modifyPhoneCountDownTimer.start();
    }
    return modifyPhoneCountDownTimer;
  }

  public static CountDownTimer modifyPhone2CountDown(final OnCountDownListener l) {
    modifyPhone2CountDownListener = l;
    if (modifyPhone2CountDownTimer == null) {
      isModifyPhone2Finish = false;
      modifyPhone2CountDownTimer = new CountDownTimer(60 * 1 * 1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
          if(modifyPhone2CountDownListener != null){
            modifyPhone2CountDownListener.onTick(String.format(App.mContext.getResources().getString(R.string.check_code_resend_time), Math.round(millisUntilFinished / 1000.0)));
          }
        }

        @Override
        public void onFinish() {
          if(modifyPhone2CountDownListener != null){
            modifyPhone2CountDownListener.onFinish();
          }
          isModifyPhone2Finish = true;
          modifyPhone2CountDownTimer = null;
        }
      };
      modifyPhone2CountDownTimer.start();
    }
    return modifyPhone2CountDownTimer;
  }

  public static CountDownTimer authCountDown(final OnCountDownListener l) {
    authCountDownListener = l;
    if (authCountDownTimer == null) {
      isAuthFinish = false;
      authCountDownTimer = new CountDownTimer(60 * 1 * 1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
          if(authCountDownListener != null){
            authCountDownListener.onTick(String.format(App.mContext.getResources().getString(R.string.check_code_resend_time), Math.round(millisUntilFinished / 1000.0)));
          }
        }

        @Override
        public void onFinish() {
          if(authCountDownListener != null){
            authCountDownListener.onFinish();
          }
          isAuthFinish = true;
          authCountDownTimer = null;
        }
      };
      authCountDownTimer.start();
    }
    return authCountDownTimer;
  }

  public static CountDownTimer oldPhoneCountDown(final OnCountDownListener l) {
    oldPhoneCountDownListener = l;
    if (oldPhoneCountDownTimer == null) {
      isOldPhoneFinish = false;
      oldPhoneCountDownTimer = new CountDownTimer(60 * 1 * 1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
          if(oldPhoneCountDownListener != null){
            oldPhoneCountDownListener.onTick(String.format(App.mContext.getResources().getString(R.string.check_code_resend_time), Math.round(millisUntilFinished / 1000.0)));
          }
        }

        @Override
        public void onFinish() {
          if(oldPhoneCountDownListener != null){
            oldPhoneCountDownListener.onFinish();
          }
          isOldPhoneFinish = true;
          oldPhoneCountDownTimer = null;
        }
      };
      oldPhoneCountDownTimer.start();
    }
    return oldPhoneCountDownTimer;
  }

  /**
   * Detaches the listeners for the regist, withDrawal, findPwd, auth and oldPhone countdowns; the
   * bind, modifyPhone and modifyPhone2 listeners stay attached. Timers are not cancelled, so they
   * keep counting and still reset their flags and slots when they finish, just without notifying
   * anyone.
   */
  public static void unRegist() {
    registCountDownListener = null;
    withDrawalCountDownListener = null;
    findPwdCountDownListener = null;
    authCountDownListener = null;
    oldPhoneCountDownListener = null;
  }

  /**
   * Cancels every running timer and marks it finished. CountDownTimer.cancel does not invoke
   * onFinish, so each flag and slot is reset here by hand and no listener receives onFinish; the
   * listeners themselves are left in place. Slots that are already null are skipped.
   */
  public static void resetAll() {
    if (registCountDownTimer != null) {
      registCountDownTimer.cancel();
      registCountDownTimer = null;
      isRegistFinish = true;
    }
    if (withDrawalCountDownTimer != null) {
      withDrawalCountDownTimer.cancel();
      withDrawalCountDownTimer = null;
      isWithDrawalFinish = true;
    }
    if (findPwdCountDownTimer != null) {
      findPwdCountDownTimer.cancel();
      findPwdCountDownTimer = null;
      isFindPwdFinish = true;
    }
    if (authCountDownTimer != null) {
      authCountDownTimer.cancel();
      authCountDownTimer = null;
      isAuthFinish = true;
    }
    if (modifyPhoneCountDownTimer != null) {
      modifyPhoneCountDownTimer.cancel();
      modifyPhoneCountDownTimer = null;
      isModifyPhoneFinish = true;
    }
    if (modifyPhone2CountDownTimer != null) {
      modifyPhone2CountDownTimer.cancel();
      modifyPhone2CountDownTimer = null;
      isModifyPhone2Finish = true;
    }
    if (oldPhoneCountDownTimer != null) {
      oldPhoneCountDownTimer.cancel();
      oldPhoneCountDownTimer = null;
      isOldPhoneFinish = true;
    }
    if (bindCountDownTimer != null) {
      bindCountDownTimer.cancel();
      bindCountDownTimer = null;
      isBindFinish = true;
    }
  }

  /**
   * onTick receives the already formatted resend text, not a number. onFinish fires once when the
   * full 60 seconds elapse, but not after resetAll.
   */
  public interface OnCountDownListener {
    void onTick(String text);

    void onFinish();
  }
}
