// Stand-in for part of the Google Mobile Ads SDK, which no registry serves: the video controller.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface aqf {
    void a(arj callbacks) throws RemoteException;
}
