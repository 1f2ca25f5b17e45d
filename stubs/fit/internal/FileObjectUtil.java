/*
 * Stand-in for fit's object files (fit is not served): fields that SharedPreferences can't hold are
 * written with Java serialization to a file of the app's files folder.
 */
package fit.internal;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class FileObjectUtil {
    private FileObjectUtil() {
    }

    public static void writeObject(Context context, String fileName, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, fileName)))) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new IllegalStateException("can't write " + fileName, e);
        }
    }

    /** The object in the file, or null where there is no file. */
    public static Object readObject(Context context, String fileName) {
        File file = file(context, fileName);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("can't read " + fileName, e);
        }
    }

    public static void deleteFile(Context context, String fileName) {
        file(context, fileName).delete();
    }

    private static File file(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }
}
