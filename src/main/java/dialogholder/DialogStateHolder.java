/*
 * One getter lets callers read a dialog's state without knowing its kind.
 */
package dialogholder;

import dialogstate.DialogState;

/**
 * Something that can tell the state of its dialog.
 */
public interface DialogStateHolder {
    DialogState getDialogState();
}
