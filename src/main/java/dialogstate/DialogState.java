package dialogstate;

/**
 * The state a dialog is in, as a DialogStateHolder reports it.
 */
public interface DialogState {
}
