package X1;

import dralerio.register.DraleRioManager;

/** Stand-in for a Play services task posted to the manager's handler: mode 19 reports a sign-in failure. */
public final class a_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int mode;
    public final boolean flag;

    public a_2(Object a, Object b, int mode, boolean flag) {
        this.a = a;
        this.b = b;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public void run() {
        ((DraleRioManager) a).onSignInFailed((d1.b_2) b);
    }
}
