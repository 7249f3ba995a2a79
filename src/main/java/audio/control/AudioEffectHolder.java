/*
 * Pairs a result dispatcher and a required caller identity, both fixed at construction, with an
 * audio effect that setEffect can replace at any time.
 */
package audio.control;

import androidx.annotation.NonNull;

import app.filter.AudioEffect;
import audio.effects.ResultListener;

public class AudioEffectHolder {

    public final InvokedIdentity identity;
    public final ResultListener dispatcher;
    /**
     * Null until setEffect is called, so readers must handle that case.
     */
    public AudioEffect effect;

    public AudioEffectHolder(ResultListener dispatcher, @NonNull InvokedIdentity identity){
        this.identity = identity;
        this.dispatcher = dispatcher;
    }


    public void setEffect(AudioEffect effect) {
        this.effect = effect;
    }



}
