package app.callbacks2;

/**
 * Completion listener that performs no work.
 */
public final class StartupListener implements l5.b_2 {
    @Override
    public final void a(l5.a_2 task) {
    }
}
