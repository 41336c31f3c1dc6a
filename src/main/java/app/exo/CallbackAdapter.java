/*
 * Adapts one object to three callback interfaces. The int kind, fixed at construction, decides how
 * each callback behaves and how the stored target is cast. Kind 1 treats the target as a
 * SignalGenerator: a webview set-up failure is reported and logged, and success is only logged.
 * The default branches of o and e forward to a kz target through a0 and d0, and they catch and log
 * the RemoteException those calls can throw. b acts only for kind 5, and j always casts the target
 * to nh.
 */
package app.exo;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Pair;

import adsclient.AdErrors;
import adsclient.AdLog;

import adsruntime.AdsRuntime;

import com.google.android.gms.internal.ads.fi;
import com.google.android.gms.internal.ads.kz;
import com.google.android.gms.internal.ads.nh;
import com.google.android.gms.internal.ads.pj2;
import com.google.android.gms.internal.ads.qj2;
import com.google.android.gms.internal.ads.s01;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.ww1;
import com.google.android.gms.internal.ads.x60;
import com.google.android.gms.internal.ads.xh2;
import com.google.android.gms.internal.ads.z30;
import com.google.android.gms.internal.ads.zi2;

import signals.SignalGenerator;
import signals.SignalReporting;
import signals.WebViewLoadResult;

public final class CallbackAdapter implements ww1, ug, s01 {
    public final int kind;
    /**
     * Not final and untyped. Each branch casts it to the type its kind expects, so a target of
     * another type fails with ClassCastException when that branch runs.
     */
    public Object target;

    public CallbackAdapter() {
        this.kind = 0;
    }

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public CallbackAdapter(kz client) {
        this.kind = 3;
        this.target = client;
    }

    public CallbackAdapter(pj2 target) {
        this.kind = 6;
        this.target = target;
    }

    @Override
    public final void j(fi fiVar) {
        fiVar.i((nh) this.target);
    }

    @Override
    public final void o(Throwable th) {
        switch (this.kind) {
            case 1:
                // The exception is reported first. The sgf report then carries the throwable's
                // message as sgf_reason, and that message may be null.
                AdsRuntime.instance.errorReporter.reportException("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
                SignalGenerator generator = (SignalGenerator) this.target;
                SignalReporting.sendReport(generator.reporter, generator.reportInfo, "sgf", new Pair<>("sgf_reason", th.getMessage()));
                z30.e("Failed to initialize webview for loading SDKCore. ", th);
                return;
            default:
                // Any kind other than 1 lands here, so the target must be a kz. A RemoteException
                // from the call is logged, not rethrown.
                try {
                    ((kz) this.target).a0(AdErrors.fromThrowable(th));
                } catch (RemoteException e) {
                    AdLog.error("Ad service can't call client", e);
                }
                return;
        }
    }

    @Override
    public final void e(Object obj) {
        switch (this.kind) {
            case 1:
                WebViewLoadResult loadResult = (WebViewLoadResult) obj;
                z30.b("Initialized webview successfully for SDKCore.");
                return;
            default:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) obj;
                try {
                    ((kz) this.target).d0(descriptor);
                } catch (RemoteException e) {
                    AdLog.error("Ad service can't call client", e);
                }
                return;
        }
    }

    @Override
    public final void b(Object obj) {
        switch (this.kind) {
            // Only kind 5 acts on the argument; every other kind casts it and returns.
            case 5:
                zi2 source = (zi2) this.target;
                x60 adView = (x60) obj;
                int ignored = xh2.W;
                adView.A(source.f);
                return;
            default:
                qj2 result = (qj2) obj;
                return;
        }
    }
}
