/*
 * Holds a required result dispatcher together with an AudioSink callback that stays null until
 * setCallback replaces it.
 */
package audio.control;

import androidx.annotation.NonNull;

import app.filter.AudioSink;
import audio.effects.ResultListener;

public class ProcessorHolder {

    public final ResultListener dispatcher;
    public AudioSink callback;

    public ProcessorHolder(@NonNull ResultListener dispatcher){
        this.dispatcher = dispatcher;
    }

    public void setCallback(AudioSink callback) {
        this.callback = callback;
    }

}
