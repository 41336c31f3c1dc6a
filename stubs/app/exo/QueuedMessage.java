// Stands for ExoPlayer's PlayerMessage (ExoPlayer is not served): a message for a target, marked as processed once delivered.
package app.exo;

public final class QueuedMessage {
    public interface Target {
        void handleMessage(int type, Object payload) throws PlaybackFailureException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    private boolean processed;

    public QueuedMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    /**
     * Ignores delivered; ExoPlayer's PlayerMessage records it for blockUntilDelivered.
     */
    public synchronized void markProcessed(boolean delivered) {
        processed = true;
        notifyAll();
    }
}
