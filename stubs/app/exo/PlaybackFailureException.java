// Stands for ExoPlayer's ExoPlaybackException (ExoPlayer is not served).
package app.exo;

public class PlaybackFailureException extends Exception {
    public PlaybackFailureException(Throwable cause) {
        super(cause);
    }
}
