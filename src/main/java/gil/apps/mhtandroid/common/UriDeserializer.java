package gil.apps.mhtandroid.common;

import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import gil.apps.mhtandroid.activities.App;

import java.io.File;
import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer<Uri> {
    /**
     * A stored URI string (one with a scheme, as UriSerializer writes) is parsed back as a URI, and
     * so is any string on API 19 and below; on newer versions a plain file path is wrapped by the
     * app's FileProvider, whose authority is the package name plus ".provider".
     */
    public Uri deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        Uri uri = Uri.parse(element.getAsString());
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT || uri.getScheme() != null) {
            return uri;
        } else {
            return FileProvider.getUriForFile(App.GetApp(), App.GetApp().getPackageName() + ".provider", new File(element.getAsString()));
        }
    }

}
