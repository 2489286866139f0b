/*
 * Writes a Uri to Gson JSON as its full toString form, scheme included, which UriDeserializer
 * parses straight back.
 */
package gil.apps.mhtandroid.common;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UriSerializer implements JsonSerializer<Uri> {

    public JsonElement serialize(Uri uri, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(uri.toString());
    }
}
