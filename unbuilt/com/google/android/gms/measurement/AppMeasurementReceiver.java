/*
 * Handles incoming broadcasts: each one lazily gets a ReceiverHelper owned by this receiver, looks
 * up a component through d_2.h(...).a(), and logs the intent's action through that component's
 * loggers. For one recognized action it builds an explicit intent, tags it with a fresh request
 * id, starts a service and, if a service was started, holds a timed wake lock registered under
 * that id. A second recognized action is only logged, and any other action is dropped after the
 * first log entry. The request counter and the wake lock map are static in
 * WakeLockBroadcastReceiver and shared by every receiver, so they are only touched while holding
 * the map's lock.
 */
package com.google.android.gms.measurement;

import wakelock.WakeLockBroadcastReceiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.measurement.internal.b_2;
import com.google.android.gms.measurement.internal.d_2;

import measurement.EventLogger;
import measurement.ReceiverCallback;
import measurement.ReceiverHelper;

import strings.StringDecoder;

import java.util.Objects;

public final class AppMeasurementReceiver extends WakeLockBroadcastReceiver implements ReceiverCallback {

    /**
     * Built on the first onReceive and reused afterwards; its owner is this receiver, which is
     * read back further down.
     */
    public ReceiverHelper h;

    @Override
    public final void onReceive(@RecentlyNonNull Context context, @RecentlyNonNull Intent intent) {
        if (h == null) {
            h = new ReceiverHelper(this);
        }
        ReceiverHelper helper = h;
        Objects.requireNonNull(helper);
        b_2 serviceComponent = d_2.h(context, null, null).a();
        // A null intent only produces a log entry and ends handling before any action is read.
        if (intent == null) {
            EventLogger eventLogger = serviceComponent.i;
            int seed = StringDecoder.seed();
            eventLogger.log(StringDecoder.decode(1519, seed * 3 % seed == 0 ? "" : StringDecoder.decode(73, "")));
            return;
        }
        String action = intent.getAction();
        EventLogger eventLogger2 = serviceComponent.n;
        int seed2 = StringDecoder.seed();
        eventLogger2.logWithValue(StringDecoder.decode(3, seed2 * 4 % seed2 == 0 ? "" : StringDecoder.decode(71, "")), action);
        int seed3 = StringDecoder.seed();
        // First recognized action: hand the work to a service while a wake lock keeps the device
        // awake.
        if (StringDecoder.decode(69, seed3 * 2 % seed3 != 0 ? StringDecoder.decode(22, "") : "").equals(action)) {
            Intent emptyIntent = new Intent();
            int seed4 = StringDecoder.seed();
            Intent className = emptyIntent.setClassName(context, StringDecoder.decode(3, seed4 * 2 % seed4 != 0 ? StringDecoder.transform("", 79) : ""));
            int seed5 = StringDecoder.seed();
            Intent action2 = className.setAction(StringDecoder.decode(6, seed5 * 5 % seed5 == 0 ? "" : StringDecoder.transform("", 72)));
            EventLogger eventLogger3 = serviceComponent.n;
            int seed6 = StringDecoder.seed();
            eventLogger3.log(StringDecoder.decode(123, seed6 * 5 % seed6 == 0 ? "" : StringDecoder.transform("", 99)));
            Objects.requireNonNull((AppMeasurementReceiver) helper.owner);
            SparseArray<PowerManager.WakeLock> sparseArray = WakeLockBroadcastReceiver.wakeLocks;
            // Holding the shared map's lock makes id allocation, service start and wake lock
            // registration one step for all receivers using the same static state.
            synchronized (sparseArray) {
                int requestId = WakeLockBroadcastReceiver.nextRequestId;
                int nextId = requestId + 1;
                // The old value is used as this request's id; once incrementing overflows to a
                // negative number the counter restarts at 1, so Integer.MAX_VALUE is followed by
                // 1.
                WakeLockBroadcastReceiver.nextRequestId = nextId <= 0 ? 1 : nextId;
                int seed7 = StringDecoder.seed();
                // The id placed on the intent is the same key the wake lock is stored under below,
                // linking the two.
                action2.putExtra(StringDecoder.decode(36, seed7 * 5 % seed7 == 0 ? "" : StringDecoder.transform("", 120)), requestId);
                ComponentName startService = context.startService(action2);
                // startService returns null when no matching service exists; then no wake lock is
                // taken and the id is simply consumed.
                if (startService == null) {
                    return;
                }
                int seed8 = StringDecoder.seed();
                PowerManager powerManager = (PowerManager) context.getSystemService(StringDecoder.decode(3, seed8 * 2 % seed8 == 0 ? "" : StringDecoder.decode(61, "")));
                StringBuilder sb = new StringBuilder();
                int seed9 = StringDecoder.seed();
                PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, sb.append(StringDecoder.decode(6, seed9 * 2 % seed9 != 0 ? StringDecoder.transform("", 88) : "")).append(startService.flattenToShortString()).toString());
                // Not reference counted, so one release ends it however often it was acquired; the
                // 60000 ms timeout lets it go after a minute regardless.
                newWakeLock.setReferenceCounted(false);
                newWakeLock.acquire(60000L);
                sparseArray.put(requestId, newWakeLock);
            }
            return;
        }
        int seed10 = StringDecoder.seed();
        // Actions other than the two recognized ones stop here with only the earlier log entry.
        if (!StringDecoder.decode(19, seed10 * 4 % seed10 != 0 ? StringDecoder.transform("", 24) : "").equals(action)) {
            return;
        }
        // Second recognized action: writes one log entry and does nothing else.
        EventLogger eventLogger4 = serviceComponent.i;
        int seed11 = StringDecoder.seed();
        eventLogger4.log(StringDecoder.decode(-8, seed11 * 5 % seed11 == 0 ? "" : StringDecoder.decode(89, "")));
    }
}
