/*
 * Writes a diagnostic snapshot of a running media engine into a zip file holding one JSON entry.
 * dumpToZip gathers four sections: the engine object dumped reflectively by ObjectDumper under
 * EngineDumpCondition, a link list from LinkJSONConstructor that names each node by hash code
 * alongside the hash codes of its downstream nodes, one reflective dump per node under a
 * NodeFieldsDumpCondition built from that node's pins, and stack traces of threads whose names
 * contain M_. The nested conditions share the ignore lists of BaseDumpCondition and differ only in
 * which objects isDumpTarget accepts.
 */
package com.evmevik.core.engine.pipeline.controllers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.utils.InfinityRecyclerContainer;
import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.queue.AutoCreationElementList;
import com.evmevik.core.engine.pipeline.util.PinHelper;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class EngineInfoDumper implements _Core_ {
    public final MediaEngine engine;
    public final String outputPath;

    public EngineInfoDumper(@NonNull MediaEngine engine, @NonNull String outputPath) {
        this.engine = engine;
        this.outputPath = outputPath;
    }

    /**
     * Returns true once the entry is written and false on any exception, which is logged. The
     * output file is opened before the sections are built, so it is created or truncated even when
     * a section then throws; try-with-resources closes the zip stream on both paths.
     */
    public boolean dumpToZip() {
        JSONObject json = new JSONObject();
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outputPath))) {
            json.put("engine", dumpEngine());
            json.put("link", dumpLinks());
            json.put("nodes", dumpNodes());
            json.put("threads", dumpThreads());
            String jsonStr = json.toString();
            zos.putNextEntry(new ZipEntry("/dump.json"));
            zos.write(jsonStr.getBytes(StandardCharsets.UTF_8));
            zos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MLog.error("EngineInfoDumper", "Dump error: " + e.toString());
            return false;
        }
    }

    public JSONObject dumpEngine() {
        ObjectDumper dumper = new ObjectDumper(new EngineDumpCondition());
        return dumper.dump(engine);
    }


    public JSONArray dumpLinks() {
        LinkJSONConstructor linker = new LinkJSONConstructor(engine);
        return linker.buildLinks();
    }

    /**
     * Each node gets its own condition because which pins count as dump targets depends on that
     * node's connections. The node's name is then put under name, replacing any value the
     * reflective dump stored there; when that put fails, the error is logged and the node's slot
     * is not set.
     */
    public JSONArray dumpNodes() {
        Vector<Node> nodes = engine.getNodes();
        JSONArray nodeArray = new JSONArray();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            ObjectDumper nodeDumper = new ObjectDumper(new NodeFieldsDumpCondition(engine, node));
            JSONObject nodeJson = nodeDumper.dump(node);
            try {
                nodeJson.put("name", node.getName());
                nodeArray.put(i, nodeJson);
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("EngineInfoDumper", "Dump node error: " + e.toString());
            }
        }
        return nodeArray;
    }

    /**
     * Only the current thread's group is enumerated, and names are upper-cased in the ROOT locale
     * before the check, so m_ and M_ both match.
     */
    public JSONArray dumpThreads() {
        JSONArray array = new JSONArray();
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        if (root == null) {
            return array;
        }
        // activeCount is only an estimate, so the array gets twice that many slots; enumerate
        // fills at most that many and returns how many it stored, e.g. 6 live threads give 12
        // slots and an n of 6.
        Thread[] threads = new Thread[root.activeCount() << 1];
        int n = root.enumerate(threads);
        for (int i = 0; i < n; i += 1) {
            Thread thread = threads[i];
            if (thread.getName().toUpperCase(Locale.ROOT).contains("M_")) {
                JSONObject json = new JSONObject();
                try {
                    json.put("name", thread.getName());
                    json.put("id", thread.getId());
                    json.put("state", thread.getState());
                    StackTraceElement[] stacks = thread.getStackTrace();
                    JSONArray stackArray = new JSONArray();
                    for (int ii = 0; ii < stacks.length; ii++) {
                        stackArray.put(ii, stacks[ii].toString());
                    }
                    json.put("stack_trace", stackArray);
                    array.put(i, json);
                } catch (Exception e) {
                    e.printStackTrace();
                    MLog.error("EngineInfoDumper", "Dump thread error: " + e.toString());
                }
            }
        }
        return array;
    }

    /**
     * Shared rules for the reflective dumps. isExcluded answers true first for whatever the
     * subclass's isDumpTarget accepts, then for exact matches against ignoredClassNames, then for
     * instances of ignoredInstanceTypes. isIncluded answers true for class names beginning with
     * java. or [L, the prefix of object-array class names, and for any _Core_ instance.
     */
    public abstract static class BaseDumpCondition implements ObjectDumper.Condition, _Core_ {
        public static final List<String> ignoredPrefixes = Arrays.asList(
                "java.", "[L"
        );

        public static final List<Class<?>> passthroughTypes = Collections.singletonList(_Core_.class);

        /**
         * Compared by exact name, so subclasses of these classes are not matched here; the string
         * entry names a non-public JDK class, which cannot be referenced with a class literal.
         */
        public static final List<String> ignoredClassNames = Arrays.asList(
                Object.class.getName(),
                AbstractList.class.getName(),
                MediaThread.class.getName(),
                "java.lang.AbstractStringBuilder"
        );

        /**
         * Checked with isInstance, so subclasses and implementations of these types also match.
         */
        public static final List<Class<?>> ignoredInstanceTypes = Arrays.asList(
                MediaPackage.class,
                ReentrantLock.class,
                AutoCreationElementList.class,
                CancellableActionPool.class,
                CancellableActionPool.CancellableActionCreator.class,
                EngineStuckDetector.class,
                Context.class,
                InfinityRecyclerContainer.class,
                InfinityRecyclerContainer.Holder.class
        );

        /**
         * Private, so only classes nested in EngineInfoDumper can extend it.
         */
        private BaseDumpCondition() {}

        public abstract boolean isDumpTarget(Object object, Class<?> type);

        @Override
        public boolean isExcluded(Object object, Class<?> type) {
            if (isDumpTarget(object, type)) {
                return true;
            }
            String typeName = type.getName();
            for (int i = 0; i < ignoredClassNames.size(); i += 1) {
                if (typeName.equals(ignoredClassNames.get(i))) {
                    return true;
                }
            }
            for (int i = 0; i < ignoredInstanceTypes.size(); i += 1) {
                if (ignoredInstanceTypes.get(i).isInstance(object)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isIncluded(Object object, Class<?> type) {
            for (int i = 0; i < ignoredPrefixes.size(); i += 1) {
                if (type.getName().startsWith(ignoredPrefixes.get(i))) {
                    return true;
                }
            }
            for (int i = 0; i < passthroughTypes.size(); i += 1) {
                if (passthroughTypes.get(i).isInstance(object)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Accepts collections, EngineStuckDetector and EngineStuckListener instances as dump targets;
     * the private constructor limits creation to EngineInfoDumper.
     */
    public static class EngineDumpCondition extends BaseDumpCondition {
        private EngineDumpCondition() {
            super();
        }

        @Override
        public boolean isDumpTarget(Object object, Class<?> type) {
            return object instanceof Collection
                    || object instanceof EngineStuckDetector
                    || object instanceof Engine.EngineStuckListener;
        }
    }

    /**
     * Marks as dump targets the engine itself, and any pin that is connected or whose hash code
     * matches a pin linked to the node this condition was built for.
     */
    public static class NodeFieldsDumpCondition extends BaseDumpCondition {
        public final MediaEngine engine;
        /**
         * Hash codes of the peer pins on the far side of each connected pin of the node; a
         * connected pin that is neither output nor input contributes 0.
         */
        public final HashSet<Integer> hashCodes = new HashSet<>();

        @Override
        public boolean isDumpTarget(Object object, Class<?> type) {
            // Compared by identity, so only this exact engine instance matches.
            if (object == engine) {
                return true;
            }
            if (object instanceof Pin) {
                Pin pin = (Pin) object;
                return containsHash(object) || pin.isConnected();
            }
            return false;
        }

        public final boolean containsHash(@NonNull Object object) {
            return hashCodes.contains(object.hashCode());
        }

        private NodeFieldsDumpCondition(MediaEngine engine, Node node) {
            super();
            this.engine = engine;
            int n = node.getPinCount();
            for (int i = 0; i < n; i += 1) {
                Pin pin = node.getPin(i);
                if (pin.isConnected()) {
                    // For an output pin the peer is its connected input pin, and for an input pin
                    // it is its connected output pin. So when this node's output feeds node B, the
                    // hash of B's input pin is stored.
                    hashCodes.add(
                            pin.getPinType() == Pin.PinType.PIN_DIRECTION_OUTPUT ? ((Pin.AbstractOutputPin) pin).getConnectedInputPin().hashCode() :
                                    pin.getPinType() == Pin.PinType.PIN_DIRECTION_INPUT ? ((Pin.AbstractInputPin) pin).getConnectedOutputPin().hashCode()
                                            : 0
                    );
                }
            }
        }
    }

    /**
     * Produces one JSON object per node: sources first, then processors, then renderers, keeping
     * the graph's order inside each group. Nodes classed ERROR_NODE are left out. Each object's
     * downstream array holds the hash_code values of the nodes fed by its connected output pins,
     * so a source A feeding processor B yields an entry for A whose downstream holds B's hash
     * code, matching B's own hash_code.
     */
    public static class LinkJSONConstructor implements _Core_ {
        public final Engine engine;

        public LinkJSONConstructor(Engine engine) {
            this.engine = engine;
        }

        public JSONArray buildLinks() {
            Vector<Node> nodes = engine.getNodeGraph().getNodes();
            JSONArray links = new JSONArray();
            List<Node> sources = NodeSequenceGenerator.filterSourceNodes(nodes);
            for (Node node : sources) {
                // A failing node is skipped with only a stack trace, so the array can hold fewer
                // entries than there are nodes.
                try {
                    links.put(buildNodeLink(node));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List<Node> processors = NodeSequenceGenerator.filterProcessNodes(nodes);
            for (Node node : processors) {
                try {
                    links.put(buildNodeLink(node));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List<Node> renderNodes = NodeSequenceGenerator.filterRenderNodes(nodes);
            for (Node node : renderNodes) {
                try {
                    links.put(buildNodeLink(node));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return links;
        }

        /**
         * Fills obj in place and returns it; ERROR_NODE maps to unknown, and a failure stops
         * filling at the key that threw.
         */
        public final JSONObject fillNodeInfo(Node node, JSONObject obj) {
            try {
                String typeStr;
                NodeSequenceGenerator.NodeType nodeType = NodeSequenceGenerator.getNodeType(node);
                switch (nodeType) {
                    case SOURCE:
                        typeStr = "source";
                        break;
                    case PROCESS:
                        typeStr = "processor";
                        break;
                    case RENDER:
                        typeStr = "renderer";
                        break;
                    default:
                        typeStr = "unknown";
                        break;
                }
                obj.put("type", typeStr);
                obj.put("class_name", node.getClass().getName());
                obj.put("node_name", node.getName());
                obj.put("hash_code", node.hashCode());
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("EngineInfoDumper", "Dump node base info error: " + e.toString());
            }
            return obj;
        }

        /**
         * If reading a connected output pin throws, downstream is left out entirely while the base
         * fields stay.
         */
        public final JSONObject buildNodeLink(Node node) {
            JSONObject obj = fillNodeInfo(node, new JSONObject());
            try {
                JSONArray connects = new JSONArray();
                for (Pin.AbstractOutputPin pin : PinHelper.getOutputPins(node, PinHelper.PinConnectedType.PIN_CONNECTED)) {
                    connects.put(pin.getConnectedInputPin().getNode().hashCode());
                }
                obj.put("downstream", connects);
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("EngineInfoDumper", "Dump Link connected info error");
            }
            return obj;
        }
    }
}
