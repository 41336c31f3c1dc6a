/*
 * No-argument callback that passes its owner and string, both fixed at construction, to
 * ActivityUtils.handleValue each time it is invoked.
 */
package app.callbacks2;

import app.filecommands.ActivityUtils;

public final class ValueDispatchTask extends o9.i_2 implements n9.a_2 {
    public final BaseActivity owner;
    public final String value;

    public ValueDispatchTask(BaseActivity owner, String value) {
        super(0);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object a() {
        ActivityUtils.handleValue(owner, value);
        return c9.h.a;
    }
}
