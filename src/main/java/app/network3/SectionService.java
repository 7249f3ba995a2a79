/*
 * Declares a Retrofit form-encoded POST that sends section_utimes to a caller-supplied path.
 */
package app.network3;

import com.evmevik.nettier.publish.response.ResponseEntry;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SectionService {
    /**
     * With encoded = true the path is inserted as given, so slashes in it remain path separators.
     */
    @FormUrlEncoded
    @POST("{path}")
    Call<ResponseEntry<Object>> fetchSection(@Path(value = "path", encoded = true) String path,
            @Field("section_utimes") String sectionUtimes);

}
