package app.tracking;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface PayloadResolver
{
    /**
     * Gives the resolver the chance to make changes to the payload.
     *
     * @param payload The payload.
     * @return The resolved payload or null.
     */
    @Nullable
    Payload resolve(@NonNull Payload payload);
}
