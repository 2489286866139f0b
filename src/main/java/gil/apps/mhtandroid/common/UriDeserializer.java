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
     * On API 19 and below the stored string is parsed as a URI; on newer versions it is read as a
     * file path and wrapped by the app's FileProvider, whose authority is the package name plus
     * ".provider".
     */
    public Uri deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        if (Build.VERSION.SDK_INT <= 19) {
            return Uri.parse(element.getAsString());
        } else {
            return FileProvider.getUriForFile(App.GetApp(), App.GetApp().getPackageName() + ".provider", new File(element.getAsString()));
        }
    }

}
