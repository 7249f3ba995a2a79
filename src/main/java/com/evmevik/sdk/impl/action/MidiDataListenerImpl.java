/*
 * Turns incoming MIDI buffers into listener callbacks posted through the task poster. onMidiData
 * takes a pooled action, copies the buffer into its int array along with both timestamps, finds or
 * creates the task bound to that action, and posts it with isManagerThread false. The task calls
 * the action's run, and execute passes the samples to every listener while holding the shared
 * lock. Because actions are pooled, the data listeners see lives in reused objects.
 */
package com.evmevik.sdk.impl.action;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.nodeinterfaces.MidiDataGenerator;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.interfaces.listener.MMidiDataListener;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.utils.IsolationThread;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

public class MidiDataListenerImpl implements MidiDataGenerator.MidiDataCallback {

    public final MThreadTaskPoster taskPoster;

    /**
     * Changes to this list should hold lock, because execute walks it by index while holding that
     * lock.
     */
    public final ArrayList<MMidiDataListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    /**
     * Holds one task per pooled action, so an action obtained again reuses its task, and the map
     * grows only as the pool creates new actions.
     */
    public final Map<MidiDataNotifyAction, MidiDataNotifyTask> notifyTasks = new ArrayMap<>();
    public final CancellableActionPool<Void> actionPool = new CancellableActionPool<>(new MidiDataNotifyAction.MidiDataNotifyActionCreator(this));

    public MidiDataListenerImpl(MThreadTaskPoster taskPoster) {
        this.taskPoster = taskPoster;
    }

    public static Object getLock(MidiDataListenerImpl impl) {
        return impl.lock;
    }

    public static ArrayList getListeners(MidiDataListenerImpl impl) {
        return impl.listeners;
    }

    @Override
    public void onMidiData(ByteBuffer midiData, Time dataTimeRangeStartAbsoluteTime, Time receiveTimeStamp) {
        MidiDataNotifyAction action = actionPool.obtain();
        action.readBuffer(midiData);
        action.setReceiveTime(receiveTimeStamp);
        action.setTimestamp(dataTimeRangeStartAbsoluteTime);
        MidiDataNotifyTask task = notifyTasks.get(action);
        if (task == null) {
            task = new MidiDataNotifyTask();
            task.setAction(action);
            notifyTasks.put(action, task);
        }
        taskPoster.post(task, false);
    }

    public static class MidiDataNotifyAction extends CancellableActionPool.CancellableAction<Void> {

        public final MidiDataListenerImpl owner;

        /**
         * Created once per action and updated in place through getTime().set for every buffer.
         */
        public final MNanosecond timestamp = MNanosecond.fromNanoseconds(0);
        public final MNanosecond receiveTime = MNanosecond.fromNanoseconds(0);
        /**
         * Grows to fit the largest buffer seen and never shrinks. Listeners get the array itself,
         * so they must honor sampleCount: after a 12-byte buffer fills three ints, a 4-byte one
         * sets sampleCount to 1 and slots 1 and 2 keep the old values.
         */
        public int[] samples = new int[1];
        public int sampleCount = 0;

        public MidiDataNotifyAction(MidiDataListenerImpl owner) {
            this.owner = owner;
        }

        @Override
        public void execute() {
            synchronized (owner.lock) {
                for (int i = 0; i < owner.listeners.size(); i++) {
                    owner.listeners.get(i).onMidiData(samples, sampleCount, timestamp, receiveTime);
                }
            }
        }

        public void setTimestamp(Time timestamp) {
            this.timestamp.getTime().set(timestamp);
        }

        public void setReceiveTime(Time receiveTime) {
            this.receiveTime.getTime().set(receiveTime);
        }

        // Unpacks the buffer into 32-bit ints.
        public void readBuffer(@NonNull ByteBuffer buffer) {
            // Counts whole ints in the buffer: a limit of 10 bytes gives 10 >> 2 = 2, and a limit
            // of 0 gives 0, so listeners are called with no samples.
            sampleCount = buffer.limit() >> 2;
            if (sampleCount > samples.length) {
                samples = new int[sampleCount];
            }
            // getInt(i) uses absolute indexes from 0 in the buffer's own byte order, so the loop
            // does not depend on the buffer's position.
            buffer.rewind();
            // The loop stops after sampleCount whole ints, so trailing bytes that do not fill an
            // int are never read.
            for (int i = 0; i < sampleCount << 2; i += 4) {
                samples[i >> 2] = buffer.getInt(i);
            }
        }

        @Override
        public String getName() {
            return "MidiDataNotifyAction";
        }

        /**
         * The pool calls create whenever it needs a fresh action, and every action it makes is
         * bound to the same owner.
         */
        public static class MidiDataNotifyActionCreator implements CancellableActionPool.CancellableActionCreator<Void> {

            public final MidiDataListenerImpl owner;

            public MidiDataNotifyActionCreator(MidiDataListenerImpl owner) {
                this.owner = owner;
            }

            @Override
            public CancellableActionPool.CancellableAction<Void> create() {
                return new MidiDataNotifyAction(owner);
            }
        }
    }

    public static class MidiDataNotifyTask extends IsolationThread.Task {

        public MidiDataNotifyAction action;

        private MidiDataNotifyTask() {}

        @Override
        public void execute() {
            action.run();
        }

        public void setAction(MidiDataNotifyAction action) {
            this.action = action;
        }
    }
}
