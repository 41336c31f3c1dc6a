// Stands for androidx.appcompat.widget.PopupMenu (obfuscated name in the decompiled app).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public class d1_2 extends PopupMenu {
    // the menu (getMenu())
    public final Menu b;
    // the item click listener, which the app assigns directly; read at each click
    public PopupMenu.OnMenuItemClickListener e;

    public d1_2(Context context, View anchor) {
        super(context, anchor);
        b = getMenu();
        setOnMenuItemClickListener(item -> e != null && e.onMenuItemClick(item));
    }

    // getMenuInflater
    public MenuInflater a() {
        return getMenuInflater();
    }

    // setForceShowIcon(true)
    public void b() {
        mPopup.setForceShowIcon(true);
    }

    // show
    public void c() {
        show();
    }

    // PopupMenu.OnMenuItemClickListener
    public interface a_2 extends PopupMenu.OnMenuItemClickListener {
    }
}
