/*
 * Date-keyed variation that exposes its start date as an int and a non-null array of URIs.
 */
package app.variation;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface Variation {

    int getStartDate();

    @NonNull
    Uri[] getUrls();

}
