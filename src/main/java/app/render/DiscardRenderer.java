/*
 * Consumes each sample by releasing it and always reports SUCCESS, so nothing rendered reaches any
 * output.
 */
package app.render;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.MediaSample;
import pipeline.ResultStatus;

public class DiscardRenderer extends SampleRenderer {

    @Override
    public ResultStatus render(@NonNull MediaSample sample) {
        try {
            return PipelineErrorCode.SUCCESS;
        } finally {
            // do not forget to free these links
            sample.release();
        }
    }
}
