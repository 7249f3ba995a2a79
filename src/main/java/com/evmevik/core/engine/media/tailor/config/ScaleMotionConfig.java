/*
 * Scale motion config: it holds per-axis start and end scale factors and an align point, parsed
 * from a JSON motion entry.
 */
package com.evmevik.core.engine.media.tailor.config;

import com.evmevik.core.engine.pipeline.util.Time;

import org.json.JSONObject;

public class ScaleMotionConfig extends AbstractMotionConfig
{
    public final float fromX;
    public final float fromY;
    public final float toX;
    public final float toY;
    public final Align align;

    public ScaleMotionConfig(Time startTime, Time endTime, String interpolator, float fromX, float fromY, float toX, float toY, Align align, boolean onlyInLoop)
    {
        super(startTime, endTime, interpolator, onlyInLoop);

        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.align = align;
    }

    public float getFromX()
    {
        return fromX;
    }

    public float getFromY()
    {
        return fromY;
    }

    public Align getAlign()
    {
        return align;
    }

    public float getToX()
    {
        return toX;
    }

    public float getToY()
    {
        return toY;
    }

    public static ScaleMotionConfig fromJson(JSONObject jsonObject)
    {
        // Both times are integer microseconds and are 0 when missing. For example, duration
        // 2000000 gives 2 s.
        int startTimeUs = jsonObject.optInt("start_time");
        int endTimeUs = jsonObject.optInt("duration");
        String interpolator = jsonObject.optString("interpolator");
        // Each factor defaults to 1.0, so an entry with only "to_x": 2 scales X from 1 to 2 and
        // leaves Y at 1.
        float fromX = (float) jsonObject.optDouble("from_x", 1.0f);
        float fromY = (float) jsonObject.optDouble("from_y", 1.0f);
        float toX = (float) jsonObject.optDouble("to_x", 1.0f);
        float toY = (float) jsonObject.optDouble("to_y", 1.0f);
        // A missing or unmatched align falls back to CENTER in Align.parse.
        Align align = Align.parse(jsonObject.optString("align"));
        boolean onlyInLoop = jsonObject.optBoolean("only_in_loop");
        return new ScaleMotionConfig(Time.fromMicros(startTimeUs), Time.fromMicros(endTimeUs), interpolator, fromX, fromY, toX, toY, align, onlyInLoop);
    }
}
