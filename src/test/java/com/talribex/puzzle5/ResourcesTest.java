/*
 * Robolectric tests over the app's generated resource classes: each drawable, mipmap and raw id
 * must resolve back to its own type and name, drawables and the icon must load, the icon must be
 * the application icon, and each raw resource must match its source file byte for byte.
 */
package com.talribex.puzzle5;

import static org.junit.Assert.*;

import android.content.res.Resources;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * Checks that each id resolves to "package:Type/name", so a field named icon in mipmap must
     * give "com.talribex.puzzle5:mipmap/icon", then returns the fields for iteration.
     */
    private Field[] fields(Class<?> kind) throws Exception {
        for (Field field : kind.getFields()) {
            assertEquals("com.talribex.puzzle5:" + kind.getSimpleName() + "/" + field.getName(),
                    resources.getResourceName(field.getInt(null)));
        }
        return kind.getFields();
    }

    @Test
    public void drawablesDecode() throws Exception {
        for (Field field : fields(R.drawable.class)) {
            assertNotNull(resources.getDrawable(field.getInt(null), null));
        }
    }

    @Test
    public void mipmapIconIsTheAppIcon() throws Exception {
        // Called only for its name checks; the returned fields are ignored.
        fields(R.mipmap.class);
        assertNotNull(resources.getDrawable(R.mipmap.icon, null));
        assertEquals(R.mipmap.icon, RuntimeEnvironment.getApplication().getApplicationInfo().icon);
    }

    @Test
    public void rawFilesOpenTheirOwnBytes() throws Exception {
        for (Field field : fields(R.raw.class)) {
            // The relative path resolves against the working directory, and only the first file
            // whose name starts with the field name plus a dot is compared.
            File[] file = new File("src/main/res/raw").listFiles((dir, name) -> name.startsWith(field.getName() + "."));
            try (InputStream in = resources.openRawResource(field.getInt(null))) {
                assertArrayEquals(Files.readAllBytes(file[0].toPath()), in.readAllBytes());
            }
        }
    }
}
