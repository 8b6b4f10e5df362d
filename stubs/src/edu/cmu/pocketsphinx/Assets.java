// Stands in for PocketSphinx's Assets: the stand-in recogniser needs no model files, so nothing is copied.
package edu.cmu.pocketsphinx;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class Assets {
    private final File dir;

    public Assets(Context context) throws IOException {
        dir = new File(context.getFilesDir(), "sync");
    }

    public File syncAssets() throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        return dir;
    }
}
