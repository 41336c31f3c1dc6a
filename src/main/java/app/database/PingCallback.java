/*
 * Packs several unrelated callbacks into one class whose behavior depends on a type code and on
 * the primary and secondary objects; each constructor fixes what is stored and later calls cast
 * those objects without checking. The success and failure handlers either feed a kd0's fields to
 * its h (type 2) or queue eb work for an rg0 and forward to a wrapped ww1. i_5 starts or joins a
 * load under the loader's lock, b_5 deletes buffered ping rows, and scan runs an ur1.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.cc;
import com.google.android.gms.internal.ads.dk;
import com.google.android.gms.internal.ads.dr1;
import com.google.android.gms.internal.ads.dx1;
import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.fr1;
import com.google.android.gms.internal.ads.ii0;
import com.google.android.gms.internal.ads.iz0;
import com.google.android.gms.internal.ads.jw1;
import com.google.android.gms.internal.ads.k40;
import com.google.android.gms.internal.ads.kd0;
import com.google.android.gms.internal.ads.m40;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.o40;
import com.google.android.gms.internal.ads.rg0;
import com.google.android.gms.internal.ads.s01;
import com.google.android.gms.internal.ads.ty;
import com.google.android.gms.internal.ads.ur1;
import com.google.android.gms.internal.ads.ux1;
import com.google.android.gms.internal.ads.ww1;
import com.google.android.gms.internal.ads.wx1;
import com.google.android.gms.internal.ads.xj1;
import com.google.android.gms.internal.ads.xz0;
import com.google.android.gms.internal.ads.y20;
import com.google.android.gms.internal.ads.yy;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.ads.errors.EngineException;
import app.ads.settings.AdsSettings;

public final class PingCallback implements o40, ww1, jw1, xj1, s01 {
    public final Object secondary;
	public final int type;
    public final Object primary;

    /**
     * Both generic constructors store the same three values and differ only in argument order.
     */
    public PingCallback(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    public PingCallback(Object secondary, Object primary, int type) {
        this.secondary = secondary;
        this.type = type;
        this.primary = primary;
    }
	
    public PingCallback(bt bt, m40 m40) {
		this.secondary = m40;
		this.primary = bt;
		this.type = 1;
	}

@Override
	public void b(Object obj) 
	{ return; }
	
	
	
    @Override
    public final void o(Throwable th) {
        // Type 2 expects primary to be a kd0 and secondary a String; every other type expects an
        // rg0 and a ww1.
        switch (this.type) {
            case 2: {
                final kd0 source = (kd0) this.primary;
                final String b = (String) this.secondary;
                // The failure path passes null where e passes the received string, so h gets the
                // same report without a result.
                source.h.a(source.g.b(source.e, source.f, false, b, null, source.f.d));
                return;
            }
            default: {
                rg0 request = (rg0) this.primary;
                // The eb task is handed to executor k40.e first, then the wrapped ww1 is told of
                // the throwable on this thread.
                k40.e.execute(new eb(3, request));
                ((ww1) this.secondary).o(th);
                return;
            }
        }
    }

    /**
     * Reports an EngineException to the m40 in secondary before calling e() on the bt in primary,
     * matching what the (bt, m40) constructor stores.
     */
    @Override
    public final void i() {
        ((m40) this.secondary).b(new EngineException("Unable to obtain a JavascriptEngine."));
		((bt) this.primary).e();
    }

    public static PingCallback wrap(dr1 source) {
        return new PingCallback(new ii0(6, source));
    }

    /**
     * The timeout is read from AdsSettings under flag mk.S8 as a Long, and a missing value fails
     * on unboxing. Only the first caller, while loader.b is false, records the listener, creates
     * loader.d if absent, calls q() on it and attaches cc(4, loader) on k40.f; later callers only
     * get a new y20.w result over loader.a with the same timeout.
     */
    @Override
    public final dx1 i_5() {
        iz0 owner = (iz0) this.secondary;
        final yy listener = (yy) this.primary;
        xz0 loader = owner.c;
        dk timeoutFlag = mk.S8;
        long timeoutInMillis = (Long) AdsSettings.instance.flags.get(timeoutFlag);
        synchronized (loader) {

            dx1 result;
            if (loader.b) {
                result = y20.w(loader.a, timeoutInMillis, TimeUnit.MILLISECONDS, loader.g);
            } else {
                // First request: mark it as started and connect before waiting.
                loader.b = true;
                loader.h = listener;

                // Re-locking loader succeeds because Java monitors are reentrant and this thread
                // already holds it.
                synchronized (loader) {
                    if (loader.d == null) {

                        loader.d = new ty(loader.e, loader.f, loader, loader);
                    }
                    loader.d.q();
                }
                result = y20.w(loader.a, timeoutInMillis, TimeUnit.MILLISECONDS, loader.g);
                result.g(new cc(4, loader), k40.f);
            }
            return result;
        }
    }

    @Override
    public final void e(Object obj) {
        switch (this.type) {
            case 2: {
                final String string = (String) obj;
                final kd0 source = (kd0) this.primary;
                final String b = (String) this.secondary;
                source.h.a(source.g.b(source.e, source.f, false, b, string, source.f.d));
                return;
            }
            default: {
                rg0 request = (rg0) this.primary;
                k40.e.execute(new eb(3, request));
                ((ww1) this.secondary).e(obj);
                return;
            }
        }
    }

    /**
     * Deletes buffered pings whose gws_query_id equals the String in primary and whose event_state
     * is 0, then returns null.
     */
    @Override
    public final Object b_5(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        String queryId = (String) this.primary;
        database.delete("offline_buffered_pings", "gws_query_id = ? AND event_state = ?", new String[]{queryId, Integer.toString(0)});
        return null;
    }

    /**
     * The ux1 and wx1 constructors both set type 7 but store their argument in secondary and
     * primary respectively, leaving the other null.
     */
    public PingCallback(ux1 ux1) {
        this.type = 7;
        this.secondary = ux1;
        this.primary = null;
    }

    public PingCallback(wx1 wx1) {
        this.type = 7;
        this.secondary = null;
        this.primary = wx1;
    }

    /**
     * Type 6 pairs the ur1 in primary with the shared fr1.a in secondary.
     */
    public PingCallback(ur1 ur1) {
        this.type = 6;
        fr1 matcher = fr1.a;
        this.primary = ur1;
        this.secondary = matcher;
    }

    /**
     * Needs primary to be an ur1, as the ur1 constructor arranges, and passes this object along
     * with the text to its g.
     */
    public final Iterator scan(CharSequence charSequence) {
        return ((ur1) this.primary).g(this, charSequence);
    }
}
