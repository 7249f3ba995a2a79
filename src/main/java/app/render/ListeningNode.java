/*
 * Timed renderer that notifies two listener lists around each render. For each sample it writes
 * the sample's end time, the timestamp plus the duration, into one reused timestamp. It pushes
 * that timestamp to every frame source before rendering, and passes it to every session only if
 * rendering succeeded. Prepare resets the timestamp.
 */
package app.render;

import androidx.annotation.NonNull;

import app.filter.FrameSource;
import app.filter.FrameSourceHost;
import app.filter.Session;
import app.filter.SessionHost;
import timing.Timestamp;
import pipeline.MediaSample;
import pipeline.ResultStatus;

import java.util.List;

public class ListeningNode extends TimedRenderer implements SessionHost, FrameSourceHost {
    public List<Session> frameListeners;
    public List<FrameSource> sampleListeners;
    public Timestamp frameTarget;

    public ListeningNode() {

    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        frameTarget.reset();
        return super.doPrepare();
    }

    @Override
    public void setSession(Session frameListener) {
        frameListeners.add(frameListener);
    }

    @Override
    public void addFrameSource(FrameSource sampleListener) {
        sampleListeners.add(sampleListener);
    }

    @Override
    public ResultStatus render(@NonNull MediaSample mediaSample) {
        // Example: a sample stamped 1000 with duration 40 gives 1040. The same object is reused on
        // each call, so a listener that keeps the reference will see it overwritten by the next
        // sample.
        frameTarget.set(mediaSample.getTimestamp());
        frameTarget.add(mediaSample.getDuration());
        for (int i = 0; i < sampleListeners.size(); ++i) {
            sampleListeners.get(i).pushFrame(frameTarget);
        }
        ResultStatus result = super.render(mediaSample);
        if (result.isSuccess()) {
            for (int i = 0; i < frameListeners.size(); ++i) {
                frameListeners.get(i).process(frameTarget);
            }
        }
        return result;
    }
}
