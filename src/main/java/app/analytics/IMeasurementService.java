/*
 * Binder interface, via IInterface, for calls a client makes on the remote measurement service.
 * These cover reading app instance ids and user properties, recording app starts and screen views,
 * setting properties and default parameters, resetting data, logging events and bundling an event
 * into bytes. Only the getters and bundleEvent declare RemoteException.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface IMeasurementService extends IInterface {
    String getAppInstanceId(zzq zzq) throws RemoteException;

    List getConditionalUserProperties(String str, String str2, zzq zzq) throws RemoteException;

    List getConditionalUserPropertiesByOrigin(String str, String str2, String str3) throws RemoteException;

    List getUserProperties(String str, String str2, String str3, boolean z) throws RemoteException;

    List getUserPropertiesByName(String str, String str2, boolean z, zzq zzq) throws RemoteException;

    void recordAppStart(zzq zzq);

    void recordScreenView(long j, String str, String str2, String str3);

    void registerAppIdentity(zzq zzq);

    void resetAppInstanceId(zzq zzq);

    void resetData(zzq zzq);

    void setConditionalUserProperty(zzac zzac, zzq zzq);

    void setDefaultEventParams(Bundle bundle, zzq zzq);

    void setUserProperty(zzlk zzlk, zzq zzq);

    void logEvent(zzau zzau, zzq zzq);

    /**
     * Called by DispatchTask kind 2, which passes the result straight to the waiting receiver.
     */
    byte[] bundleEvent(zzau zzau, String str) throws RemoteException;
}
