package player;

/**
 * A player failure reported through PlayerCallback.onException.
 */
public class PlayerException extends Exception {
    public PlayerException(String message) {
        super(message);
    }
}
