/*
 * Muxer renderer that forwards its own callbacks to attached sessions after the parent has handled
 * them. Completion stops each session, and each timestamp update is passed to each session in the
 * order they were attached.
 */
package app.render;

import app.filter.Session;
import app.filter.SessionHost;
import timing.Timestamp;

import java.util.List;

public class ListeningQueuedNode extends MuxerRenderer implements SessionHost {
    public List<Session> listeners;

    public ListeningQueuedNode() {

    }

    @Override
    public void setSession(Session frameListener) {
        listeners.add(frameListener);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).stop();
        }
    }

    @Override
    public void onTimestampUpdated(Timestamp updateTarget) {
        super.onTimestampUpdated(updateTarget);
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).process(updateTarget);
        }
    }
}
