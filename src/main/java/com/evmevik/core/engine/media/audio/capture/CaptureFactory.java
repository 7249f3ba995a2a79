/*
 * Builds a priority-ordered registry of capture strategies, each pairing a device-support check
 * with a creator that reports an EarLoopbackCategory. selectCreators walks that registry and keeps
 * the supported entries. It narrows and reorders them by a requested category list through
 * CaptureCreatorComparator, then reports the resulting category names as a JSON statistic before
 * returning them.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.base._Core_;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class CaptureFactory implements _Core_ {

    /**
     * Each constant's name string equals its identifier, and getName supplies the text written
     * into the reported capture list.
     */
    public enum EarLoopbackCategory{
        A_AUDIO("A_AUDIO"),
        OPENSL("OPENSL"),
        AUDIO_RECORD("AUDIO_RECORD"),
        COMPANY("COMPANY");

        private final String name;
        EarLoopbackCategory(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface CaptureSupport {

        /**
         *
         * @return 设备是否支持该采集方案
         */
        boolean isSupported();
    }

    public interface CaptureCreator {

        EarLoopbackCategory getCategory();

        AudioCapture create();
    }


    /**
     * Registration order is the default priority. selectCreators keeps it when no categories are
     * requested, and uses it as the tiebreak between creators of the same category.
     */
    public final List<Pair<CaptureSupport, CaptureCreator>> infos = new ArrayList<>();

    public CaptureFactory(Context context) {
        // 按照优先级插入列表
        infos.add(new Pair<>(new HuaweiAudioCapture.HuaweiSupport(context), new HuaweiAudioCapture.HuaweiCaptureCreator()));
        infos.add(new Pair<>(new OppoAudioCapture.OppoSupport(context), new OppoAudioCapture.OppoCaptureCreator()));
        infos.add(new Pair<>(new VivoAudioCapture.VivoSupport(context), new VivoAudioCapture.VivoCaptureCreator()));
        infos.add(new Pair<>(new XiaomiAudioCapture.XiaomiSupport(context), new XiaomiAudioCapture.XiaomiCaptureCreator()));
        infos.add(new Pair<>(new OneplusAudioCapture.OneplusSupport(context), new OneplusAudioCapture.OneplusCaptureCreator()));
        infos.add(new Pair<>(new AAudioAudioCapture.AAudioAudioCaptureSupport(context), new AAudioAudioCapture.AAudioAudioCaptureCreator()));
        infos.add(new Pair<>(new OpenSLAudioCapture.OpenSLAudioCaptureSupport(context), new OpenSLAudioCapture.OpenSLAudioCaptureCreator()));
        infos.add(new Pair<>(new AudioRecordCaptureWithEffect.AudioRecordCaptureWithEffectSupport(context), new AudioRecordCaptureWithEffect.AudioRecordCaptureWithEffectCreator()));
    }

    @NonNull
    public ArrayList<CaptureCreator> selectCreators(List<EarLoopbackCategory> earLoopbackCategories) {
        // earLoopbackCategories must not be null. An empty list means no filter and no sort, so
        // every supported creator comes back in registration order.
        ArrayList<CaptureCreator> creators = new ArrayList<>();
        // 选择支持的所有采集方案
        for (int i = 0; i < infos.size(); i++) {
            Pair<CaptureSupport, CaptureCreator> item = infos.get(i);
            if (item.first.isSupported()){
                // A non-empty request drops supported creators whose category is not listed, so
                // the result can be empty even on a device that supports several strategies.
                if (!earLoopbackCategories.isEmpty() && !earLoopbackCategories.contains(item.second.getCategory())){
                    continue;
                }
                creators.add(item.second);
            }
        }
        // 根据传入的类别顺序排序列表
        if (!earLoopbackCategories.isEmpty()){
            // Collections.sort is stable, so creators that share a category stay in registration
            // order. Unlisted categories were already dropped, so every index the comparator sees
            // here is non-negative.
            Collections.sort(creators, new CaptureCreatorComparator(earLoopbackCategories));
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < creators.size(); i++) {
            jsonArray.put(creators.get(i).getCategory().getName());
        }
        reportCaptureList(jsonArray.toString());
        return creators;
    }

    @MethodLogReporter(@Log(code = "select_capture_list", params = "{object: $json}", pointcut = Log.Pointcut.BEFORE))
    public final void reportCaptureList(String json){
        StatisticsManager.getInstance().report(
                new StatisticsLogBuilder("select_capture_list")
                        .setType(0)
                        .setLevel(100)
                        .putExtra("object", String.valueOf(json))
                        .build());
    }

    public static class CaptureCreatorComparator implements Comparator<CaptureCreator>, _Core_{
        public final List<EarLoopbackCategory> categoryOrder;

        public CaptureCreatorComparator(List<EarLoopbackCategory> categoryOrder) {
            this.categoryOrder = categoryOrder;
        }

        @Override
        public int compare(CaptureCreator o1, CaptureCreator o2) {
            // Sorts by position in categoryOrder. With [OPENSL, A_AUDIO], an A_AUDIO creator gets
            // 1 and an OPENSL creator gets 0, so compare returns 1 and the A_AUDIO creator sorts
            // after.
            int index1 = categoryOrder.indexOf(o1.getCategory());
            int index2 = categoryOrder.indexOf(o2.getCategory());
            // Unlisted categories map to Integer.MAX_VALUE so they sort last. The subtraction
            // cannot overflow, because the other side is either another MAX_VALUE, giving 0, or an
            // index of at least 0.
            if (index1 < 0) index1 = Integer.MAX_VALUE;
            if (index2 < 0) index2 = Integer.MAX_VALUE;
            return index1 - index2;
        }
    }

}
