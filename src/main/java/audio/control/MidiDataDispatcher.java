/*
 * Turns each incoming MIDI frame buffer into a task that delivers the data to the registered
 * MidiDataCallbacks. process takes a recyclable action from the ActionQueue and copies the buffer
 * into that action's int cache. It stores the main and render timestamps in the action's two
 * channels, then queues the task bound to that action on the dispatcher. Tasks are cached per
 * action, so an action that comes back around reuses its task.
 */
package audio.control;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

import app.filter.FrameProcessor;
import app.task2.ActionQueue;
import audio.effects.ResultListener;
import timing.Timestamp;
import zalnerix.live.sdk.utils.IsolationExecutor;
import midi.MidiDataCallback;
import messaging.MessageChannel;

public class MidiDataDispatcher
    implements FrameProcessor
{

    /**
     * Each action iterates this list while holding lock, so code that changes the list should hold
     * the same lock.
     */
    public  final ArrayList<MidiDataCallback> callbacks = new ArrayList<>();
    public final Object lock = new Object();
    public final ResultListener dispatcher;
    /**
     * Holds one task per action key. A task is created and bound only the first time its action is
     * looked up.
     */
    public final Map<MidiDataNotifyAction, MidiDataNotifyTask> sessions = new ArrayMap<>();
    /**
     * The factory gives each new action a reference back to this dispatcher, which execute uses to
     * reach the lock and the callbacks.
     */
    public final ActionQueue scheduler = new ActionQueue(new MidiDataNotifyAction.MidiNotifyActionFactory(this));
    public MidiDataDispatcher(ResultListener dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void process(ByteBuffer buffer, Timestamp renderTime, Timestamp mainTime) {
        final MidiDataNotifyAction action = scheduler.obtain();
        action.copyMidi(buffer);
        action.sendToMain(mainTime);
        action.sendToRender(renderTime);
        MidiDataNotifyTask task = sessions.get(action);
        if (task == null) {
            task = new MidiDataNotifyTask();
            task.setAction(action);
            sessions.put(action, task);
        }
        dispatcher.onResult(task, false);
    }


    public static class MidiDataNotifyTask extends IsolationExecutor.VoidIsolationTask {

        public MidiDataNotifyAction action;

        public MidiDataNotifyTask() {}

        @Override
        public void computeVoid() {
            action.run();
        }

        public void setAction(MidiDataNotifyAction action) {
            this.action = action;
        }
    }

    public static class MidiDataNotifyAction extends ActionQueue.RecyclableAction {

        public final MessageChannel sendChannel = MessageChannel.create(0L);
        public final MessageChannel receiveChannel = MessageChannel.create(0L);

        /**
         * The cache starts with room for one int and only grows. After a smaller frame, entries
         * past cacheNum keep older values, and callbacks receive cacheNum to know how many entries
         * are valid.
         */
        public int[] cache = new int[1];
        public int cacheNum = 0;

        public final MidiDataDispatcher dispatcher;

        public MidiDataNotifyAction(MidiDataDispatcher dispatcher){
            this.dispatcher = dispatcher;
        }

        @Override
        public String getName() {
            return "MidiDataNotifyAction";
        }

        @Override
        public void execute(){
            synchronized (getLock(dispatcher)){
                for (int i = 0; i < getCallbacks(dispatcher).size(); i++) {
                    ((MidiDataCallback) getCallbacks(dispatcher).get(i)).onMidiData(cache, cacheNum, sendChannel, receiveChannel);
                }
            }
        }

        // Copies the buffer into the cache as 32-bit ints.
        public void copyMidi(@NonNull ByteBuffer midiBuffer){
            // The int count is the buffer limit divided by four, and trailing bytes are dropped.
            // For example, a limit of 10 gives 2 ints and ignores the last 2 bytes.
            cacheNum = midiBuffer.limit() >> 2;
            if (cacheNum > cache.length){
                cache = new int[cacheNum];
            }
            ((Buffer) midiBuffer).rewind();
            // Absolute getInt reads bytes i to i+3 in the buffer's byte order and leaves the
            // position at zero after the rewind.
            for (int i = 0; i < cacheNum << 2; i += 4){
                cache[i >> 2] = midiBuffer.getInt(i);
            }
        }

        public void sendToMain(Timestamp timestamp){
            // The main timestamp goes into receiveChannel, and sendToRender puts the render
            // timestamp into sendChannel.
            receiveChannel.current().set(timestamp);
        }

        public void sendToRender(Timestamp timestamp){
            sendChannel.current().set(timestamp);
        }

        public static class MidiNotifyActionFactory implements ActionQueue.ActionFactory<Void> {

            public final MidiDataDispatcher owner;

            public MidiNotifyActionFactory(MidiDataDispatcher owner) {
                this.owner = owner;
            }

            @Override
            public ActionQueue.RecyclableAction create() {
                return new MidiDataNotifyAction(owner);
            }
        }

    }

    /**
     * Each action's execute uses these to reach its owner's lock and callback list.
     */
    public static Object getLock(MidiDataDispatcher owner) {
        return owner.lock;
    }

    public static ArrayList getCallbacks(MidiDataDispatcher owner) {
        return owner.callbacks;
    }
}
